/*
 * Runs a game under Robolectric and checks two things. The first is that PlayActivity's
 * interstitial ad is still loaded before each of the first three answers and is used up after the
 * third. The second is that a rewarded video that closes without a reward leaves a snackbar that
 * withholds the answer. It drives the game with the helpers from GameTest and RunApp.
 */
package com.beldaro.kbc;

import static com.beldaro.kbc.GameTest.game;
import static com.beldaro.kbc.GameTest.right;
import static com.beldaro.kbc.RunApp.run;
import static com.beldaro.kbc.RunApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialFollowsQuestionThreeAndTheVideoClosesWithoutAReward() throws Exception {
        PlayActivity game = game();
        // Read by reflection, because the test has no accessor for it. The InterstitialAd used
        // here stays loaded until show() is called.
        Field field = PlayActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(game);
        for (int question = 1; question <= 3; question++) {
            assertTrue(interstitial.isLoaded());
            tap(right(game));
            // 6000 ms covers both timers: the reveal at 2500 ms and the next question 3500 ms
            // later.
            run(6000);
        }
        assertFalse(interstitial.isLoaded());

        // show() reports that the video opened, started and closed, all at once, never calls
        // onRewarded, and leaves the video unloaded.
        VideoAd.showRewardedVideo();
        // run(0) still idles the main looper once, so whatever the close callback posted is shown
        // before the snackbar is read.
        run(0);
        assertFalse(VideoAd.mAd.isLoaded());
        TextView snackbar = game.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("You will not get answer..See full Video", snackbar.getText().toString());
    }
}
