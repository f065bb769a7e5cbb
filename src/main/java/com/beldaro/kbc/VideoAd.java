/*
 * Static holder for one shared rewarded video ad. loadRewardedVideoAd initialises the ads SDK,
 * stores the ad instance in mAd and starts a load, and showRewardedVideo later plays that ad.
 */
package com.beldaro.kbc;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class VideoAd {
   public static RewardedVideoAd mAd;

    public static final String APP_ID="ca-app-pub-0000000000000000~0000000000";
    public static final String UNIT_ID="ca-app-pub-0000000000000000/0000000000";

    public static void loadRewardedVideoAd(Context context) {
        MobileAds.initialize(context,APP_ID);
        mAd = MobileAds.getRewardedVideoAdInstance(context);
        mAd.loadAd(context.getString(R.string.VideounitId),new AdRequest.Builder().build());


    }
    /**
     * Call loadRewardedVideoAd first, since mAd is assigned only there; until loading completes,
     * this does nothing.
     */
    public static void showRewardedVideo() {
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }



}
