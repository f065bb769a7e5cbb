/*
 * Plays the game through RunApp under Robolectric and checks what the screen shows. RunApp
 * launches the home screen, taps views by their id names, lets real-time timers run and opens each
 * activity that gets started. Drawables are identified by resource name. The static helpers here
 * are shared with AdsTest and LifelineTest: game starts a round, right finds the option that shows
 * PlayActivity's answer field, and letter and look name the drawables. The tests cover the
 * question draw, the answer reveal timing, every prize step, the quit dialog and the cheque
 * screen's exits.
 */
package com.beldaro.kbc;

import static com.beldaro.kbc.RunApp.launch;
import static com.beldaro.kbc.RunApp.run;
import static com.beldaro.kbc.RunApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beldaro.kbc.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The ids of the option views, in order; position i maps to letter a to d through letter().
     */
    static final String[] OPTIONS = {"option1", "option2", "option3", "option4"};

    /** Opens the app and starts a game from the home screen. */
    static PlayActivity game() throws Exception {
        launch();
        tap("play");
        // run(0) idles once and opens the PlayActivity intent that the play tap started.
        return (PlayActivity) run(0);
    }

    static TextView view(Activity activity, String id) {
        return RunApp.find(activity, id);
    }

    static String text(String id) {
        return view(RunApp.screen, id).getText().toString();
    }

    /** The drawable a view shows, by its resource name. */
    static String look(Activity activity, String id) {
        // Gets the drawable's name from the resource id Robolectric recorded when the background
        // was created, such as "ta" for option1 once it is tapped.
        return activity.getResources().getResourceEntryName(shadowOf(RunApp.find(activity, id).getBackground()).getCreatedFromResId());
    }

    /** The letter of an option's drawables: a for option1 to d for option4. */
    static char letter(String option) {
        // charAt(6) is the digit after "option". For option3 that is '3', and '3' - '1' = 2
        // selects 'c'.
        return "abcd".charAt(option.charAt(6) - '1');
    }

    static String answer(PlayActivity game) throws Exception {
        Field answer = PlayActivity.class.getDeclaredField("answer");
        answer.setAccessible(true);
        // Reflection is needed because PlayActivity offers no getter for the current answer text.
        return (String) answer.get(game);
    }

    /** The id of the option that holds the right answer. */
    static String right(PlayActivity game) throws Exception {
        for (String option : OPTIONS) {
            // Exact text match. If two options held the answer text, the first one in OPTIONS
            // would be returned.
            if (text(option).equals(answer(game))) {
                return option;
            }
        }
        throw new AssertionError("no option holds the answer");
    }

    static String wrong(PlayActivity game) throws Exception {
        // Returns option2 only when option1 is right; otherwise option1.
        return right(game).equals("option1") ? "option2" : "option1";
    }

    @Test
    public void homeScreenStartsAGame() throws Exception {
        assertTrue(launch() instanceof MainActivity);
        tap("play");
        assertTrue(run(0) instanceof PlayActivity);
    }

    @Test
    public void gameShowsADrawnQuestionItsOptionsAndPrize() throws Exception {
        PlayActivity game = game();
        // Each drawn question must list its answer among its own four options.
        ArrayList<Question> draw = game.TakeTest();
        assertEquals(21, draw.size());
        for (Question question : draw) {
            assertTrue(Arrays.asList(question.getOptionA(), question.getOptionB(), question.getOptionC(),
                    question.getOptionD()).contains(question.getAnswer()));
        }
        assertFalse(text("question").isEmpty());
        // Called only for its AssertionError, which fails the test if no option shows the answer.
        right(game);
        assertEquals("1000", text("amount"));
        // Matching start offsets show that the player was loaded from the nextQuestion.mp3 asset.
        assertEquals(game.getAssets().openFd("nextQuestion.mp3").getStartOffset(), game.afd.getStartOffset());
        // RunApp makes every clip 500 ms long, so playback may already have finished; either state
        // passes.
        assertTrue(Arrays.asList(State.STARTED, State.PLAYBACK_COMPLETED).contains(shadowOf(game.player).getState()));
    }

    @Test
    public void rightAnswerMovesOnAndWrongOnePaysTheBankedPrize() throws Exception {
        PlayActivity game = game();
        String right = right(game);
        String question = text("question");
        tap(right);
        // Straight after the tap, the chosen option shows its "t" drawable and every option and
        // lifeline is locked.
        assertEquals("t" + letter(right), look(game, right));
        for (String id : new String[]{"option1", "option2", "option3", "option4", "fifty_fifty", "poll", "phone_friend"}) {
            assertFalse(id, view(game, id).isClickable());
        }
        // By 2500 ms the reveal has happened and the right option shows its "c" drawable.
        run(2500);
        assertEquals("c" + letter(right), look(game, right));
        // 3500 ms more brings question two. The prize reads 2000, the question text changes, and
        // all options are clickable again with their "s" drawables.
        run(3500);
        assertEquals("2000", text("amount"));
        assertFalse(question.equals(text("question")));
        for (String id : OPTIONS) {
            assertTrue(view(game, id).isClickable());
            assertEquals("s" + letter(id), look(game, id));
        }

        right = right(game);
        String wrong = wrong(game);
        // The wrong pick gets "w" at 2500 ms and the right option gets "c". After 2500 ms more,
        // ChequeActivity pays 1000, the prize shown before this question.
        tap(wrong);
        run(2500);
        assertEquals("w" + letter(wrong), look(game, wrong));
        assertEquals("c" + letter(right), look(game, right));
        assertTrue(run(2500) instanceof ChequeActivity);
        assertEquals("1000", text("amount_cheque"));
    }

    @Test
    public void eachOptionPositionIsJudgedRightOrWrong() throws Exception {
        PlayActivity game = game();
        // Invoked by reflection so that each right position can be staged by hand, without a tap
        // or a timer.
        Method check = PlayActivity.class.getDeclaredMethod("checkCorrectAnswer", TextView.class);
        check.setAccessible(true);
        String answer = answer(game);
        for (int right = 0; right < 4; right++) {
            String wrong = OPTIONS[(right + 1) % 4];
            for (String option : OPTIONS) {
                // Puts the answer at position right and a distinct text everywhere else. For
                // example, right=2 puts the answer in option3, and option4 is the wrong pick.
                view(game, option).setText(option.equals(OPTIONS[right]) ? answer : "not " + option);
                game.setDefaultDrawable(view(game, option));
            }
            // Judging the wrong view marks it "w" and also reveals the right one as "c".
            check.invoke(game, view(game, wrong));
            assertEquals("w" + letter(wrong), look(game, wrong));
            assertEquals("c" + letter(OPTIONS[right]), look(game, OPTIONS[right]));
            game.setDefaultDrawable(view(game, OPTIONS[right]));
            // Judging the right view marks it "c".
            check.invoke(game, view(game, OPTIONS[right]));
            assertEquals("c" + letter(OPTIONS[right]), look(game, OPTIONS[right]));
        }
        // The wrong judgements above lead to ChequeActivity within 3000 ms.
        assertTrue(run(3000) instanceof ChequeActivity);
    }

    @Test
    public void clearingSixteenQuestionsPaysTheTopPrize() throws Exception {
        PlayActivity game = game();
        // The amount shown before each of the sixteen questions. After the sixteenth right answer,
        // the cheque pays 70000000.
        for (int prize : new int[]{1000, 2000, 3000, 5000, 10000, 20000, 40000, 80000, 160000, 320000, 640000,
                1250000, 2500000, 5000000, 10000000, 70000000}) {
            assertEquals("" + prize, text("amount"));
            tap(right(game));
            // 6000 ms lets both the reveal timer and the next-question timer finish.
            run(6000);
        }
        assertTrue(RunApp.screen instanceof ChequeActivity);
        assertEquals("70000000", text("amount_cheque"));
    }

    @Test
    public void quitAsksFirstAndGoesHomeWithoutACheque() throws Exception {
        PlayActivity game = game();
        tap("home");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you  want to quit??", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // "no" closes the dialog, and PlayActivity stays current and does not finish.
        tap("no");
        assertFalse(dialog.isShowing());
        assertTrue(run(0) == game && !game.isFinishing());
        // The Back key asks the same question through a dialog.
        tap("back");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap("yes");
        assertTrue(game.isFinishing());
        assertTrue(run(0) instanceof MainActivity);
        // "yes" finishes the game and the home screen opens. No further activity is started, so no
        // cheque appears.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chequeShowsTheAmountAndEveryExitLeadsOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChequeActivity.class);
        RunApp.open(intent);
        // With no ChequeAmount extra, the cheque shows 0.
        assertEquals("0", text("amount_cheque"));
        intent.putExtra("ChequeAmount", 5000);
        // Each exit is tried on a freshly opened cheque. playagain starts a new game; the other
        // three go home.
        for (String exit : new String[]{"home_cheque", "submit", "back", "playagain"}) {
            RunApp.open(intent);
            assertEquals("5000", text("amount_cheque"));
            tap(exit);
            assertEquals(exit.equals("playagain") ? PlayActivity.class : MainActivity.class, run(0).getClass());
        }
    }
}
