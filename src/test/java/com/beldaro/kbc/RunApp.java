package com.beldaro.kbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start. Robolectric is the Android host here: this starts the manifest's launcher
 * activity in it, taps the views named in -Dtaps (view ids; yes and no for a showing dialog's
 * buttons; back for the Back key; video for VideoAd.showRewardedVideo()), lets the app's timers
 * run and prints what each screen shows:
 * mvn -q test -Dtest=RunApp -Dtaps=play,option1
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    static Activity screen;
    private static Toast toast;

    @Test
    public void start() throws Exception {
        launch();
        print("start");
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.isEmpty()) {
                tap(name);
                // An answer is revealed after 2 s and followed by the next screen 3 s later.
                run(name.startsWith("option") ? 5500 : 200);
                print(name);
            }
        }
    }

    /** Starts the launcher activity, as the device does when the app's icon is tapped. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) throws Exception {
        // The device's decoder: every clip is half a second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return screen = Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app's timer threads run in real time for ms, and opens each screen it starts. */
    static Activity run(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
        } while (System.currentTimeMillis() < end);
        return screen;
    }

    static void tap(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (name.equals("back")) {
            screen.onBackPressed();
        } else if (name.equals("video")) {
            VideoAd.showRewardedVideo();
        } else if (dialog != null && dialog.isShowing() && (name.equals("yes") || name.equals("no"))) {
            ((AlertDialog) dialog).getButton(name.equals("yes") ? DialogInterface.BUTTON_POSITIVE
                    : DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            find(screen, name).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void print(String step) {
        System.out.println("== after " + step + ": " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        int look = view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
        boolean own = look > 0 && view.getResources().getResourcePackageName(look).equals(screen.getPackageName());
        if (text.length() > 0 || own) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "text";
            System.out.println(indent + "  " + id + ": " + text
                    + (own ? "  [" + view.getResources().getResourceEntryName(look) + "]" : "")
                    + (view.isClickable() ? "" : "  (not clickable)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
