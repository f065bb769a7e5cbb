/*
 * Runs one quiz game screen. It draws up to 21 random questions from the local database, shows
 * them one at a time and climbs a fixed prize ladder until a wrong answer, a quit or the last
 * question sends the player to the cheque or main screen. Tapping an option locks the answer and
 * disables input. Background threads then wait 2 s to reveal right or wrong and 5 s to advance,
 * and they post that work back to the UI thread. QuestionCount, answer and the static lifeline
 * flags are the state every step reads. Three one-use lifelines either reveal the answer letter or
 * remove two wrong options, while banner, interstitial and rewarded video ads and asset sound
 * clips run alongside the game.
 */
package com.beldaro.kbc;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.beldaro.kbc.database.DataBaseHandler;
import com.beldaro.kbc.model.Question;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Serves as the click listener for the options, the lifelines and the home view, and as the
 * listener for rewarded video callbacks.
 */
public class PlayActivity extends AppCompatActivity  implements View.OnClickListener, RewardedVideoAdListener {
    public static final String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final String UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private TextView option1TextView, option2TextView, option3TextView, option4TextView, questionTextView, amountTextView;
    private String answer;
    private String playerName;
    private LinearLayout pollLayout;
    /**
     * Number of the question on screen, starting at 1. setQuestion uses it directly as the list
     * index. It runs from 1 to 16 and reaches 17 only as the game ends.
     */
    private int QuestionCount = 1;
    //LifeLines
    private static boolean FIFTY_FIFTY = false, PHONE_OF_FRIEND = false, POLL = false, NEXT_QUESTION = true;
    private TextView rewardedTextView;
    private TextView fiftyFiftyTextView, pollTextView, phone_of_friendTextView, quit_Home_TextView;
    private LinearLayout phone_of_friend_Layout;
    private Animation animFadein, animFadeOut, anim_bottom_up, anim_right_to_left, anim_left_to_right;
    private Question currentQuestion;
    private DataBaseHandler handler;
    private ArrayList<Question> arrayListKBC_Questions;
    /**
     * Cheque amounts indexed by questions answered. Index n holds the prize for having answered n
     * questions, so the 17 entries cover 0 through 16. For counts 1 to 16, getAmount returns the
     * same figure as index QuestionCount.
     */
    private ArrayList<Integer> amountArraylist = new ArrayList<>(Arrays.asList(0, 1000, 2000, 3000, 5000, 10000, 20000, 40000, 80000, 160000, 320000, 640000,
            1250000, 2500000, 5000000, 10000000, 70000000));
    //Ad Mob
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    //Audio
    AssetFileDescriptor afd = null;
    /**
     * A single player is reused for every clip, and musicChange swaps its source.
     */
    MediaPlayer player = new MediaPlayer();

    /**
     * Loads an asset clip into the shared player without starting it. The previous descriptor is
     * closed first. reset() returns the player to its idle state, so setDataSource is allowed on a
     * player that has already played. prepare() blocks until the clip is ready, and callers follow
     * it with player.start(). An IOException is only printed.
     */
    private void musicChange(String musicFile) {
        try {
            if (afd != null) {
                afd.close();
            }
            afd = getAssets().openFd(musicFile);
            player.reset();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        // The interstitial starts loading now; showInterstitial first tries to use it after
        // question 3.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // VideoAd holds the rewarded video ad. This activity receives its callbacks, but only the
        // close and load-failure callbacks do anything.
        VideoAd.loadRewardedVideoAd(this);
        VideoAd.mAd.setRewardedVideoAdListener(this);

        // The player name is carried unchanged to ChequeActivity when the game ends.
        playerName = getIntent().getStringExtra("Player_Name");

        // The lifeline flags are static, so they outlive a finished game in the same process.
        // Resetting them here gives each new game all three lifelines, and NEXT_QUESTION true lets
        // the first answer schedule an advance.
        FIFTY_FIFTY = false;
        POLL = false;
        PHONE_OF_FRIEND = false;
        NEXT_QUESTION = true;
        musicChange("nextQuestion.mp3");
        player.start();

        // Questions must be loaded before the setQuestion call at the end of this method, which
        // reads from this list.
        arrayListKBC_Questions = TakeTest();
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        anim_left_to_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
        anim_right_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
        anim_bottom_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);

        quit_Home_TextView = findViewById(R.id.home);
        questionTextView = findViewById(R.id.question);
        option1TextView = findViewById(R.id.option1);
        option2TextView = findViewById(R.id.option2);
        option3TextView = findViewById(R.id.option3);
        option4TextView = findViewById(R.id.option4);
        amountTextView = findViewById(R.id.amount);
        pollTextView = findViewById(R.id.poll);
        pollLayout = findViewById(R.id.two);
        phone_of_friendTextView = findViewById(R.id.phone_friend);
        phone_of_friend_Layout = findViewById(R.id.three);
        fiftyFiftyTextView = findViewById(R.id.fifty_fifty);

        // Shows the prize at stake for question 1, which getAmount gives as 1000.
        amountTextView.setText("" + getAmount());

        // setButtonClickState never disables the home view, so quitting stays possible while an
        // answer is pending.
        quit_Home_TextView.setOnClickListener(this);
        option1TextView.setOnClickListener(this);
        option2TextView.setOnClickListener(this);
        option3TextView.setOnClickListener(this);
        option4TextView.setOnClickListener(this);
        pollTextView.setOnClickListener(this);
        phone_of_friendTextView.setOnClickListener(this);
        fiftyFiftyTextView.setOnClickListener(this);

        // These are the same entry animations that nextQuestion replays for every later question.
        questionTextView.startAnimation(anim_bottom_up);
        option1TextView.startAnimation(anim_left_to_right);
        option3TextView.startAnimation(anim_left_to_right);
        option2TextView.startAnimation(anim_right_to_left);
        option4TextView.startAnimation(anim_right_to_left);

        // Runs last because it needs both the loaded list and the option views found above.
        setQuestion();
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    public void onClick(View view) {
        // A lifeline tap opens a confirmation unless its static flag shows it was already used. An
        // option tap locks in that option as the answer.
        switch (view.getId()) {

            case R.id.home:
                showQuitDialog();
                break;

            case R.id.phone_friend:
                if (!PHONE_OF_FRIEND) {
                    showLifelineDialog("Phone of Friend", phone_of_friendTextView);
                } else {
                    Toast.makeText(this, "You can not use this lifeline again", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fifty_fifty:
                if (!FIFTY_FIFTY) {
                    showLifelineDialog("Fifty Fifty", fiftyFiftyTextView);
                } else {
                    Toast.makeText(this, "You can not use this lifeline again", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poll:
                if (!POLL) {
                    showLifelineDialog("Audience poll", pollTextView);
                } else {
                    Toast.makeText(this, "You can not use this lifeline again", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.option1:
                // The t* background marks the locked choice until checkCorrectAnswer repaints it 2
                // s later. Clicks are then disabled so no second answer or lifeline can start
                // another pair of timers. Disabling after the threads start still works, because
                // their results only arrive later on the UI thread.
                option1TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ta, null));
                sleepForConfirmation(option1TextView);
                setButtonClickState(false);
                break;
            case R.id.option2:
                option2TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tb, null));
                sleepForConfirmation(option2TextView);
                setButtonClickState(false);
                break;
            case R.id.option3:
                option3TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tc, null));
                sleepForConfirmation(option3TextView);
                setButtonClickState(false);
                break;
            case R.id.option4:
                option4TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.td, null));
                sleepForConfirmation(option4TextView);
                setButtonClickState(false);
                break;

            // Taps from any other view are ignored.
            default:
                return;
        }

    }

    /**
     * The latest reveal and advance threads; each answer replaces them.
     */
    Thread t1, t2;

    /**
     * Runs the answer timeline off the UI thread. t1 waits 2 s and then posts checkCorrectAnswer.
     * t2 is scheduled only while NEXT_QUESTION is true; it waits 5 s and then posts the advance.
     * Each timed wait is on the thread's own monitor and serves as a plain delay. For example, a
     * right answer is shown in its correct colour at 2 s and stays on screen for 3 s before the
     * next question loads.
     */
    private void sleepForConfirmation(final TextView button) {

        t1 = new Thread() {
            public void run() {
                try {
                    synchronized (this) {
                        wait(2000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Nothing is revealed once the game was quit or the screen is gone.
                                if (!isFinishing() && !isDestroyed()) {
                                    checkCorrectAnswer(button);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t1.setPriority(Thread.NORM_PRIORITY);
        t1.start();
        if (NEXT_QUESTION) {
            t2 = new Thread() {
                public void run() {
                    try {
                        synchronized (this) {
                            wait(5000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // NEXT_QUESTION is re-read here rather than at scheduling
                                    // time, so a wrong answer found at the 2 s mark cancels this
                                    // advance.
                                    if (NEXT_QUESTION && !isFinishing() && !isDestroyed()) {
                                        // After questions 3, 6 and 9 the interstitial is shown
                                        // before the next question loads. After 12 and 15 it is
                                        // shown once the next question is on screen, and any other
                                        // count just advances.
                                        if (QuestionCount == 3) {
                                            showInterstitial();
                                            nextQuestion();
                                        } else if (QuestionCount == 6) {
                                            showInterstitial();
                                            nextQuestion();
                                        } else if (QuestionCount == 9) {
                                            showInterstitial();
                                            nextQuestion();
                                        } else if (QuestionCount == 12) {
                                            nextQuestion();
                                            showInterstitial();
                                        } else if (QuestionCount == 15) {
                                            nextQuestion();
                                            showInterstitial();
                                        } else
                                            nextQuestion();
                                    }
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            t2.setPriority(Thread.MIN_PRIORITY);
            t2.start();
        }
    }

    /**
     * Shows the interstitial only if it has finished loading; otherwise this ad slot is skipped.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Waits 2 s so the wrong-answer sound and highlight are seen. Then, unless the game was quit
     * meanwhile, it replaces this screen with the cheque.
     */
    private void normalThreadStop() {

        Thread t = new Thread() {
            public void run() {
                try {
                    synchronized (this) {
                        sleep(2000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                Intent intent = new Intent(PlayActivity.this, ChequeActivity.class);
                                // Pays the prize for the last question answered. A miss on
                                // question 4 reads index 3, which is 3000, and a miss on question
                                // 1 reads index 0, which is 0.
                                int amount = amountArraylist.get(QuestionCount - 1);
                                intent.putExtra("Player_Name", playerName);
                                intent.putExtra("ChequeAmount", amount);
                                finish();
                                startActivity(intent);
                            }});
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();

    }

    /**
     * Reveals the result of the locked answer and decides whether the game goes on. It runs on the
     * UI thread 2 s after the tap.
     */
    private void checkCorrectAnswer(final TextView button) {
        // setAnswerColor returns false for a right answer, so this first branch is the correct
        // case. Otherwise the else-if condition runs for its side effect. setCorrectAnswerColor is
        // tried on options 1, 2, 3 and then 4, and && stops at the first option holding the answer
        // after painting it correct. Example: if the answer is option 2, option 1 returns true,
        // option 2 is painted and returns false, the condition fails and the final else runs.
        if (!setAnswerColor(button)) {
            NEXT_QUESTION = true;
            // NEXT_QUESTION stays true here, so the pending t2 loads the next question at the 5 s
            // mark.
            musicChange("right_answer.mp3");
            player.start();

        } else if (setCorrectAnswerColor(option1TextView) && setCorrectAnswerColor(option2TextView) && setCorrectAnswerColor(option3TextView) && !setCorrectAnswerColor(option4TextView)) {
            musicChange("wrong.mp3");
            player.start();
            // Clearing the flag stops the pending advance. normalThreadStop then opens the cheque
            // 2 s later, which is 4 s after the tap.
            NEXT_QUESTION = false;
            normalThreadStop();

        } else {
            // Reached when the answer is option 1, 2 or 3, or when no option text matches the
            // answer, in which case nothing is painted. It ends the game exactly like the branch
            // above.
            musicChange("wrong.mp3");
            player.start();
            NEXT_QUESTION = false;
            normalThreadStop();
        }
    }


    /**
     * Repaints the tapped option: first the neutral s* look, then c* if its text equals answer
     * exactly, or w* otherwise. Returns false when correct and true when wrong. Any view that is
     * not option 1, 2 or 3 gets the option 4 drawable.
     */
    private boolean setAnswerColor(TextView button) {
        setDefaultDrawable(button);
        if (answer.equals(button.getText().toString())) {
            if (button.equals(option1TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ca, null));
            } else if (button.equals(option2TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cb, null));
            } else if (button.equals(option3TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cc, null));
            } else {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cd, null));
            }
            return false;
        } else {
            if (button.equals(option1TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wa, null));
            } else if (button.equals(option2TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wb, null));
            } else if (button.equals(option3TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wc, null));
            } else {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wd, null));
            }
            return true;
        }
    }

    /**
     * Maps the answer text to the first option letter whose text equals it, checking A to C and
     * falling back to D, so D is also returned when no option matches. Fifty-fifty only blanks
     * options that do not hold the answer, so the letter stays correct after that lifeline.
     */
    private String getCorrectOptionForLifeLine() {
        return (answer.equals(option1TextView.getText().toString()) ? "A" : (answer.equals(option2TextView.getText().toString())) ?
                "B" : (answer.equals(option3TextView.getText().toString()) ? "C" : "D"));
    }

    /**
     * Paints an option in its correct look only when its text is the answer. It returns true when
     * the option is not the answer and false when it is, which lets checkCorrectAnswer chain calls
     * with && and stop at the answer.
     */
    private boolean setCorrectAnswerColor(TextView button) {
        if (!answer.equals(button.getText().toString())) {
            return true;
        } else {
            if (button.equals(option1TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ca, null));
            } else if (button.equals(option2TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cb, null));
            } else if (button.equals(option3TextView)) {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cc, null));
            } else {
                button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cd, null));
            }
            return false;
        }
    }

    /**
     * Switches the four options and three lifelines together, leaving home clickable. Re-enabling
     * also restores every option's neutral background, which clears the last question's right and
     * wrong colours. Text is left alone, so nextQuestion calls setQuestion first to refill any
     * options blanked by fifty-fifty.
     */
    private void setButtonClickState(boolean state) {
        option1TextView.setClickable(state);
        option2TextView.setClickable(state);
        option3TextView.setClickable(state);
        option4TextView.setClickable(state);
        phone_of_friendTextView.setClickable(state);
        fiftyFiftyTextView.setClickable(state);
        pollTextView.setClickable(state);
        if (state) {
            option1TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sa, null));
            option2TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sb, null));
            option3TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sc, null));
            option4TextView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sd, null));
        }


    }

    /**
     * Shows the question at index QuestionCount, so entry 0 is never shown. Questions 1 to 16 need
     * at least 17 loaded rows. answer keeps the correct text that every check compares the option
     * texts with.
     */
    private void setQuestion() {
        currentQuestion = arrayListKBC_Questions.get(QuestionCount);
        questionTextView.setText(currentQuestion.getQuestion());
        option1TextView.setText(currentQuestion.getOptionA());
        option2TextView.setText(currentQuestion.getOptionB());
        option3TextView.setText(currentQuestion.getOptionC());
        option4TextView.setText(currentQuestion.getOptionD());
        answer = currentQuestion.getAnswer();


    }

    /**
     * Reads up to 21 rows in random order from the Dictionary table and turns each row into one
     * Question. The cursor is moved with moveToNext exactly getCount() times. An empty table gives
     * an empty list. The handler is kept in a field but closed before returning.
     */
    public ArrayList<Question> TakeTest() {
        ArrayList<Question> dataArrayList = new ArrayList<Question>();
        handler = new DataBaseHandler(this);
        SQLiteDatabase db = handler.getReadableDatabase();
        Cursor cursor = db.rawQuery(" select Question,optionA,optionB,optionC,optionD,Answer from Dictionary  order by RANDOM() limit 21", null);
        dataArrayList.clear();

        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String question = cursor.getString(cursor.getColumnIndex("Question"));
                String optionA = cursor.getString(cursor.getColumnIndex("OptionA"));
                String optionB = cursor.getString(cursor.getColumnIndex("OptionB"));
                String optionC = cursor.getString(cursor.getColumnIndex("OptionC"));
                String optionD = cursor.getString(cursor.getColumnIndex("OptionD"));
                String answer = cursor.getString(cursor.getColumnIndex("Answer"));

                Question questions = new Question(question, optionA, optionB, optionC, optionD, answer);
                dataArrayList.add(questions);

            }
            Log.d("Hindi", "TakeTest: " + dataArrayList);
        }
        // The rows are copied into the list, so the cursor and the database are done with.
        cursor.close();
        handler.close();

        return dataArrayList;
    }

    /**
     * Asks for confirmation before a lifeline is spent. The dialog is not cancelable, so only Yes
     * or No closes it. On Yes the lifeline view pulses and its flag is set, so later taps show the
     * used-lifeline toast. No leaves the lifeline available.
     */
    public void showLifelineDialog(String text, final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        TextView myMsg = new TextView(this);
        myMsg.setText("Are you sure?");
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setTextSize(30);
        myMsg.setTextColor(Color.WHITE);
        builder.setCustomTitle(myMsg);
        builder.setCancelable(false);
        builder.setMessage("Do you want to use '" + text + "' lifeline?");

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                        // The letter is worked out from the current option texts before any view
                        // changes.
                        String correctOption = getCorrectOptionForLifeLine();

                        // With sharing turned off, each animation keeps its own interpolator.
                        // Zoom-in lasts 500 ms, and zoom-out lasts 1200 ms starting at the zoom-in
                        // offset plus 2400 ms. With a zero zoom-in offset, for example, the
                        // zoom-out runs from 2400 to 3600 ms. The durations are written onto the
                        // shared Animation objects each time.
                        AnimationSet animset = new AnimationSet(false);
                        animset.addAnimation(animFadein);
                        animset.addAnimation(animFadeOut);
                        animFadein.setDuration(500);
                        animFadeOut.setDuration(1200);

                        animFadeOut.setStartOffset(animFadein.getStartOffset() + 1200 + 1200);

                        textView.startAnimation(animset);

                        // Phone of a friend and the audience poll both just write the correct
                        // letter into their own view. nextQuestion later replaces that letter with
                        // the used look.
                        if (textView.equals(phone_of_friendTextView)) {
                            musicChange("lifeline.mp3");
                            player.start();
                            textView.setBackgroundResource(0);
                            textView.setTextColor(Color.WHITE);
                            textView.setTextSize(20);
                            textView.setText(correctOption);
                            PHONE_OF_FRIEND = true;
                        } else if (textView.equals(fiftyFiftyTextView)) {
                            musicChange("lifeline.mp3");
                            player.start();
                            // Fifty-fifty is crossed out at once, unlike the other two lifelines.
                            FIFTY_FIFTY = true;
                            fiftyFiftyTextView.setBackground(getResources().getDrawable(R.drawable.btn_cross));
                            fiftyFifty();
                        } else if (!textView.equals(rewardedTextView) && textView.equals(pollTextView)) {
                            musicChange("lifeline.mp3");
                            player.start();
                            textView.setBackgroundResource(0);
                            textView.setTextColor(Color.WHITE);
                            textView.setTextSize(20);
                            textView.setText(correctOption);
                            POLL = true;
                        }

                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

        // The dialog's buttons and message view exist only after show(), so the styling is done
        // afterwards.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.WHITE);
        nbutton.setTextSize(13);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(Color.WHITE);
        pbutton.setTextSize(13);

        TextView msgBox = alert.findViewById(android.R.id.message);
        msgBox.setTextSize(15);


    }

    /**
     * Blanks and disables two of the three wrong options, choosing among the three possible pairs
     * with equal chance. The answer and one random wrong option remain. Example: with C correct, a
     * roll of 1 clears options 2 and 4, leaving A and C. Blanked options come back when
     * setQuestion refills the texts and setButtonClickState(true) re-enables them.
     */
    private void fiftyFifty() {
        String correct = getCorrectOptionForLifeLine();
        if (correct.equals("A")) {
            Random random = new Random();
            switch (random.nextInt(3)) {
                case 0:
                    option2TextView.setText("");
                    option2TextView.setClickable(false);
                    option3TextView.setText("");
                    option3TextView.setClickable(false);
                    break;

                case 1:
                    option3TextView.setText("");
                    option3TextView.setClickable(false);
                    option4TextView.setText("");
                    option4TextView.setClickable(false);
                    break;

                case 2:
                    option2TextView.setText("");
                    option2TextView.setClickable(false);
                    option4TextView.setText("");
                    option4TextView.setClickable(false);
                    break;
            }
        } else if (correct.equals("B")) {
            Random random = new Random();
            switch (random.nextInt(3)) {
                case 0:
                    option1TextView.setText("");
                    option1TextView.setClickable(false);
                    option3TextView.setText("");
                    option3TextView.setClickable(false);
                    break;

                case 1:
                    option3TextView.setText("");
                    option3TextView.setClickable(false);
                    option4TextView.setText("");
                    option4TextView.setClickable(false);
                    break;

                case 2:
                    option1TextView.setText("");
                    option1TextView.setClickable(false);
                    option4TextView.setText("");
                    option4TextView.setClickable(false);
                    break;
            }
        } else if (correct.equals("C")) {
            Random random = new Random();
            switch (random.nextInt(3)) {
                case 0:
                    option1TextView.setText("");
                    option1TextView.setClickable(false);
                    option2TextView.setText("");
                    option2TextView.setClickable(false);
                    break;

                case 1:
                    option2TextView.setText("");
                    option2TextView.setClickable(false);
                    option4TextView.setText("");
                    option4TextView.setClickable(false);
                    break;

                case 2:
                    option1TextView.setText("");
                    option1TextView.setClickable(false);
                    option4TextView.setText("");
                    option4TextView.setClickable(false);
                    break;
            }
        } else if (correct.equals("D")) {
            Random random = new Random();
            switch (random.nextInt(3)) {
                case 0:
                    option1TextView.setText("");
                    option1TextView.setClickable(false);
                    option3TextView.setText("");
                    option3TextView.setClickable(false);
                    break;

                case 1:
                    option3TextView.setText("");
                    option3TextView.setClickable(false);
                    option2TextView.setText("");
                    option2TextView.setClickable(false);
                    break;

                case 2:
                    option1TextView.setText("");
                    option1TextView.setClickable(false);
                    option2TextView.setText("");
                    option2TextView.setClickable(false);
                    break;
            }
        }
    }

    /**
     * Confirms leaving in the middle of a game. Yes returns to the main screen with no cheque; No
     * keeps the game going.
     */
    public void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        TextView myMsg = new TextView(this);
        myMsg.setText("Are you sure?");
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setTextSize(30);
        myMsg.setTextColor(Color.WHITE);
        builder.setCustomTitle(myMsg);
        builder.setCancelable(false);
        builder.setMessage("Do you  want to quit??");

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(PlayActivity.this, MainActivity.class);
                        // finish() marks this screen as finishing, so any reveal, advance or
                        // cheque still waiting on a timer sees isFinishing() and stops.
                        finish();
                        startActivity(intent);
                        return;
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.WHITE);
        nbutton.setTextSize(13);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(Color.WHITE);
        pbutton.setTextSize(13);

        TextView msgBox = alert.findViewById(android.R.id.message);
        msgBox.setTextSize(15);


    }

    /**
     * Gives one option its neutral look. Any view that is not option 1, 2 or 3 falls through to
     * the option 4 drawable.
     */
    public void setDefaultDrawable(TextView button) {
        if (button.equals(option1TextView)) {
            button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sa, null));
        } else if (button.equals(option2TextView)) {
            button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sb, null));
        } else if (button.equals(option3TextView)) {
            button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sc, null));
        } else {
            button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sd, null));
        }

    }

    /**
     * Prize at stake for the current question: 1000 for question 1, rising to 10000000 for
     * question 15. Any other count gives 70000000, which covers 16 and the 17 reached when the
     * game ends.
     */
    private int getAmount() {
        return QuestionCount == 1 ? 1000 : QuestionCount == 2 ? 2000 : QuestionCount == 3 ? 3000 : QuestionCount == 4 ? 5000 :
                QuestionCount == 5 ? 10000 : QuestionCount == 6 ? 20000 : QuestionCount == 7 ? 40000 :
                        QuestionCount == 8 ? 80000 : QuestionCount == 9 ? 160000 : QuestionCount == 10 ? 320000 :
                                QuestionCount == 11 ? 640000 : QuestionCount == 12 ? 1250000 : QuestionCount == 13 ? 2500000 : QuestionCount == 14 ? 5000000 :
                                        QuestionCount == 15 ? 10000000 :70000000;

    }


    /**
     * Advances after a right answer. It plays the clip, replays the entry animations, crosses out
     * the poll and phone lifelines if they were used, and then increments QuestionCount. Counts up
     * to 16 load the next question and reopen input. Passing 16 means every question was answered,
     * and the cheque gets index 16, which is 70000000.
     */
    private void nextQuestion() {
        musicChange("nextQuestion.mp3");
        player.start();
        questionTextView.startAnimation(anim_bottom_up);
        option1TextView.startAnimation(anim_left_to_right);
        option3TextView.startAnimation(anim_left_to_right);
        option2TextView.startAnimation(anim_right_to_left);
        option4TextView.startAnimation(anim_right_to_left);
        // Once the flag is set, this runs on every later question too, replacing the revealed
        // letter with the used look.
        if (POLL) {
            pollTextView.setText("");
            pollLayout.setBackground(getResources().getDrawable(R.drawable.btn_cross));
            pollTextView.setBackground(getResources().getDrawable(R.drawable.ic_group_black_24dp));
        }
        if (PHONE_OF_FRIEND) {
            phone_of_friendTextView.setText("");
            phone_of_friend_Layout.setBackground(getResources().getDrawable(R.drawable.btn_cross));
            phone_of_friendTextView.setBackground(getResources().getDrawable(R.drawable.ic_call_white_48dp));
        }

        // The label is updated before the range check, so at 17 it shows 70000000 as the screen
        // closes.
        QuestionCount++;
        amountTextView.setText("" + getAmount());
        if (QuestionCount <= 16) {
            // setQuestion refills the texts before setButtonClickState(true) reopens input and
            // resets the colours.
            setQuestion();
            setButtonClickState(true);

        } else {
            Intent intent = new Intent(PlayActivity.this, ChequeActivity.class);
            int amount = amountArraylist.get(QuestionCount - 1);
            intent.putExtra("Player_Name", playerName);
            intent.putExtra("ChequeAmount", amount);

            finish();
            startActivity(intent);

        }
    }

    //ADMOB


    @Override
    public void onResume() {
        // Requests a fresh interstitial each time the screen resumes; showInterstitial only shows
        // one that has finished loading.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing, as when a shown interstitial covers this screen, also requests a new
        // interstitial.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        // The player and the last clip's descriptor go with this screen.
        player.release();
        try {
            if (afd != null) {
                afd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {


    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Shown every time the rewarded video closes, telling the player no answer is given.
        // onRewarded is empty, so this message is the only reaction to the video.
        Snackbar bar = Snackbar.make(findViewById(android.R.id.content), "You will not get answer..See full Video", Snackbar.LENGTH_LONG)
                .setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        bar.show();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // Any failure to load the rewarded video is reported to the player as a slow connection,
        // with the same Dismiss action.
        Snackbar bar = Snackbar.make(findViewById(android.R.id.content), "Internet slow..try after sometime!", Snackbar.LENGTH_LONG)
                .setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        bar.show();
    }
}
