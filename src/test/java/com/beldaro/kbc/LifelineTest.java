/*
 * Tests the three lifelines. Each one asks for confirmation in a dialog, can be used once per
 * game, and after use a tap shows only the AGAIN toast. Fifty-fifty blanks and locks two wrong
 * options until the next question. Phone a friend and audience poll show the right option's letter
 * in their own view until then. A reflection test stages each answer position by hand and checks
 * the letter and the fifty-fifty result.
 */
package com.beldaro.kbc;

import static com.beldaro.kbc.GameTest.OPTIONS;
import static com.beldaro.kbc.GameTest.answer;
import static com.beldaro.kbc.GameTest.game;
import static com.beldaro.kbc.GameTest.letter;
import static com.beldaro.kbc.GameTest.look;
import static com.beldaro.kbc.GameTest.right;
import static com.beldaro.kbc.GameTest.text;
import static com.beldaro.kbc.GameTest.view;
import static com.beldaro.kbc.RunApp.run;
import static com.beldaro.kbc.RunApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LifelineTest {
    /**
     * The toast shown when a lifeline that has been used is tapped again.
     */
    private static final String AGAIN = "You can not use this lifeline again";

    /** Taps a lifeline and answers its dialog; gives the dialog's message. */
    private static String use(String lifeline, String button) {
        tap(lifeline);
        // The message is read before the button is tapped, because the button closes the dialog.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        tap(button);
        return message;
    }

    private static int blanks() {
        int blanks = 0;
        for (String option : OPTIONS) {
            if (text(option).isEmpty()) {
                blanks++;
                // A blank option must also be locked.
                assertTrue(!view(RunApp.screen, option).isClickable());
            }
        }
        return blanks;
    }

    @Test
    public void fiftyFiftyBlanksTwoWrongOptionsOnce() throws Exception {
        PlayActivity game = game();
        String right = right(game);
        assertEquals("Do you want to use 'Fifty Fifty' lifeline?", use("fifty_fifty", "no"));
        // Declining changes no option.
        assertEquals(0, blanks());
        use("fifty_fifty", "yes");
        assertEquals(2, blanks());
        // Blanking never touches the right option.
        assertEquals(answer(game), text(right));
        assertEquals("btn_cross", look(game, "fifty_fifty"));
        tap("fifty_fifty");
        assertEquals(AGAIN, ShadowToast.getTextOfLatestToast());

        tap(right);
        run(6000);
        // The next question restores all four texts and makes them tappable again.
        assertEquals(0, blanks());
        for (String option : OPTIONS) {
            assertTrue(view(game, option).isClickable());
        }
    }

    private static void tellsTheRightLetter(String lifeline, String name, String layout, String icon) throws Exception {
        PlayActivity game = game();
        String right = right(game);
        assertEquals("Do you want to use '" + name + "' lifeline?", use(lifeline, "yes"));
        // The lifeline's view shows the right option's letter in upper case; option2 gives "B".
        assertEquals(String.valueOf(letter(right)).toUpperCase(), text(lifeline));
        tap(right);
        run(6000);
        assertEquals("", text(lifeline));
        assertEquals(icon, look(game, lifeline));
        // After use, the lifeline view keeps its icon and its layout view (two or three) shows
        // btn_cross.
        assertEquals("btn_cross", look(game, layout));
        tap(lifeline);
        assertEquals(AGAIN, ShadowToast.getTextOfLatestToast());

        // A new game has the lifeline again.
        game();
        use(lifeline, "no");
        // The toast count stays at 1, so in the new game the tap opened the dialog instead of
        // showing the AGAIN toast.
        assertEquals(AGAIN, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void phoneAFriendTellsTheRightLetterOnce() throws Exception {
        tellsTheRightLetter("phone_friend", "Phone of Friend", "three", "ic_call_white_48dp");
    }

    @Test
    public void audiencePollTellsTheRightLetterOnce() throws Exception {
        tellsTheRightLetter("poll", "Audience poll", "two", "ic_group_black_24dp");
    }

    @Test
    public void eachPositionGetsItsLetterAndFiftyFiftyKeepsIt() throws Exception {
        PlayActivity game = game();
        Method correctOption = PlayActivity.class.getDeclaredMethod("getCorrectOptionForLifeLine");
        // Both methods are invoked by reflection so that each answer position can be staged
        // without a tap.
        Method fiftyFifty = PlayActivity.class.getDeclaredMethod("fiftyFifty");
        correctOption.setAccessible(true);
        fiftyFifty.setAccessible(true);
        String answer = answer(game);
        for (int right = 0; right < 4; right++) {
            // Fifty-fifty is repeated twelve times for each position. Every run must blank exactly
            // two options and keep the answer's text.
            for (int draw = 0; draw < 12; draw++) {
                for (String option : OPTIONS) {
                    view(game, option).setText(option.equals(OPTIONS[right]) ? answer : "not " + option);
                    // Clickability is restored because the previous fifty-fifty locked two
                    // options, and blanks() asserts that blank options are locked.
                    view(game, option).setClickable(true);
                }
                // Positions 0 to 3 map to "A" to "D"; right=2 expects "C".
                assertEquals("ABCD".substring(right, right + 1), correctOption.invoke(game));
                fiftyFifty.invoke(game);
                assertEquals(2, blanks());
                assertEquals(answer, text(OPTIONS[right]));
            }
        }
    }
}
