// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the reward of a fully
// watched video, which the stand-in never grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
