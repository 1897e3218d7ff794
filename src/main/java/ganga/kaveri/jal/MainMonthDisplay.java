/*
 * Runs the word-assembly game screen. Questions and comma-joined answer pieces are read from a
 * per-language JSON asset. loadGame lays out each question as a row of empty answer slots plus a
 * shuffled square grid of key buttons holding answer and filler pieces. Key taps fill slots left
 * to right: a correct full row adds the question's value, animates, advances the position and
 * calls loadGame again, while a wrong row turns red. Hints, the close button and the skip dialog
 * all work on the shared fields mPos, numTry, hinNum, mCloseEnabled and mRightAns, which loadGame
 * resets per question. In challenge mode a one-second Timer counts down and questions are random;
 * otherwise the position per language and the total score go to the "Jalebi2" preferences.
 */
package ganga.kaveri.jal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.widget.GridLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMonthDisplay extends Activity {


    /**
     * Pieces of the current answer, split from its comma-joined mAnswers entry; their order is the
     * order the slots must be filled in, and Arrays.asList makes the list fixed-size.
     */
    public List<String> AnswerKeyList;
    /**
     * Index permutation from generateRand that decides the order in which key buttons are inserted
     * into the key grid.
     */
    public Integer[] randKeys;
    /**
     * Editor created in onCreate; loadGame and the listeners it builds write through a local
     * editor of their own instead.
     */
    public SharedPreferences.Editor editor;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * mQuestions and mAnswers are parallel: index i of one pairs with index i of the other, and
     * game positions index both.
     */
    ArrayList<String> mQuestions = new ArrayList<String>();
    ArrayList<String> mAnswers = new ArrayList<String>();
    /**
     * Answer slots 0..numCol-1 for the current question, followed by every close button created
     * for it; slot indexes stay valid because close buttons are only appended and slot loops stop
     * at numCol - 1.
     */
    ArrayList<Button> mAnswers_but = new ArrayList<Button>();
    /**
     * Key buttons in creation order, so index j is grid cell j whatever order the views are shown
     * in.
     */
    ArrayList<Button> mQuestions_but = new ArrayList<Button>();
    public boolean mCloseEnabled = false; //indicates close sign is shown or not
    /**
     * Incremented on each loadGame; once it reaches 5 and an interstitial is loaded, the next
     * solve shows the ad and resets it to 0.
     */
    public int addcount = 0;
    /**
     * Maps each key button id (100 + cell index) to its text; ids repeat for every question, so
     * entries are overwritten rather than cleared.
     */
    HashMap<Integer, String> mResultEntry = new HashMap<Integer, String>();
    /**
     * Hints taken on the current question; getScore raises it and turns it into the question's
     * value, and loadGame sets it back to 0.
     */
    public int numTry = 0;
    /**
     * Number of pieces in the current answer; getScore uses it to cap numTry at numLet - 1.
     */
    public int numLet = 10;
    /**
     * Side of the square key grid, 2, 3 or 4, chosen in loadGame from the answer length.
     */
    public int gridSize = 0;
    /**
     * Index into mQuestions of the sequential position; 0 means nothing was stored yet, and the
     * next advance jumps from 0 to mstartindex.
     */
    private int mGamePos = 0;
    /**
     * Hints still available on the current question, shown as " x n" beside the clue button.
     */
    public int hinNum = 0;
    public int finalScore = 0;
    /**
     * First sequential position after 0; levels are counted from it in blocks of ten.
     */
    public int mstartindex = 101;
    /**
     * Stays true only while every filled slot matches AnswerKeyList at the same index; once false
     * it stays false until the close or clue handler resets the row.
     */
    private boolean mRightAns = true;
    /**
     * Pixel side of a key button for grid sizes 2, 3 and 4 respectively.
     */
    public int sizea = 450;
    public int sizeb = 300;
    public int sizec = 200;
    /**
     * View id given to every close button; it cannot clash with slot ids 1..numCol or key ids
     * 100..115.
     */
    public int crossbutton = 500;
    private int mPos = -1; //Indicates current position within an Anagram
    /**
     * Added to finalScore when a question is skipped.
     */
    public int negativeMark = -200;
    /**
     * Points the current question is worth; loadGame restores 500 and each hint lowers it through
     * getScore.
     */
    public int quesScore = 500;
    SoundPool sp = null;
    /**
     * Set from the TakeChallenge extra; turns on the countdown and random question choice, and
     * turns off saving of position and score.
     */
    private boolean mTakeChallenge = false;
    private int mGameLevel = 1; //Level number
    /**
     * 0 means sound and vibration are on; any other value from the "sound" extra silences both.
     */
    public int disabledSound = 0;
    Typeface ef;    //To show the share text
    Typeface lf;    //To show other text.
    private TextView mPrashneView = null;
    /**
     * Languages and LevelResults are parallel: the language at index i loads asset LevelResults[i]
     * + ".json" in LoadResJson.
     */
    private String[] Languages = {"English", "Bangla", "Malayalam", "Tamil", "Hindi", "Punjabi", "Kannada", "Bhojpuri", "Sanskrit", "Assamese", "Odia", "Nepali", "Marathi", "Konkani", "Telugu", "Gujarati"};
    private String[] LevelResults = {"eng_res", "ban_res", "mal_res", "tam_res", "hin_res", "pun_res", "kan_res", "bhoj_res", "san_res", "assm_res", "odi_res", "nep_res", "mar_res", "kon_res", "tel_res", "guj_res"};

    public Button newButton;
    public Button newCloseButton;
    private RelativeLayout mShareLayout;
    RelativeLayout mScoreLayout;
    RelativeLayout mScoreAnim;
    RelativeLayout mClueLayout;
    RelativeLayout mSkipLayout;
    private RelativeLayout mLayout_score_anim;
    private RelativeLayout mLayout_clue_anim;
    private RelativeLayout mLayoutTimer;
    private RelativeLayout mLayoutLevel;
    TextView animscore;
    TextView scoreNumber;
    TextView hintNumber;
    private TextView mTimerText;
    private TextView mLevelText;
    GridLayout gridContainer_ans;
    GridLayout gridContainer_key;
    private RelativeLayout lay_anim;
    private ImageView mRotateImage;
    public Animation anim, anim1, anim2, anim_score;
    /**
     * Set to 1 on each solve; in challenge mode it makes the solve path restart the timer, after
     * which it is cleared.
     */
    public int timestart = 0;
    private TextView mText1;
    private TextView mText2;
    String timeText;
    Timer t;
    TimerTask task;
    MediaPlayer mPlayer;
    Animation animblink;
    public String lang;
    /**
     * Hidden layout holding the share text; shareTextAsImage shows it only long enough to draw it
     * into a bitmap, and the solve path also shows it as a level banner.
     */
    private RelativeLayout  mDummyLayoutForShare;
    private TextView mTextShareasImage;
    /**
     * Seconds left on the challenge countdown; startTimer adds to it and every tick takes one off.
     */
    int time = 52;
    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // anim_score is a single shared animation; the solve path and skipquestion each attach
        // their own listener, and the last one attached is the one that runs.
        anim_score = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup_anim);
        setContentView(R.layout.main);
        ef = Typeface.createFromAsset(getAssets(), "lhandw.ttf");
        // lf is used for question and key text; below Lollipop it is replaced by a different asset
        // font.
        lf = Typeface.createFromAsset(getAssets(), "lhandw.ttf");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            lf = Typeface.createFromAsset(getAssets(),"fonts/fo.ttf");
        }
        animblink = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animblink.setDuration(500); // duration - half a second
        animblink.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animblink.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animblink.setRepeatMode(Animation.REVERSE);
        // mPlayer is released and recreated in several places (solve path, startTimer, the timer
        // tick), so code must always go through the field and never keep an older reference.
        mPlayer= MediaPlayer.create(this, R.raw.fullmark);
        //for Banner Ad
        AdView mAdView = (AdView) findViewById(R.id.adView_main);
        // The banner request marks the emulator as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mAdView.loadAd(adRequest);

        //for Interstitial Ad

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        mLayoutTimer = (RelativeLayout) findViewById(R.id.but_timer);
        mTimerText = ((TextView) this.mLayoutTimer.findViewById(R.id.main_timer));

        mLayoutLevel = (RelativeLayout) findViewById(R.id.but_level);
        mLevelText = ((TextView) this.mLayoutLevel.findViewById(R.id.main_level));

        mDummyLayoutForShare = (RelativeLayout) findViewById(R.id.dummy_layout_for_share);

        mTextShareasImage = (TextView) mDummyLayoutForShare.findViewById(R.id.share_dummy_text);
        mTextShareasImage.setTypeface(ef);

        mLayout_score_anim = (RelativeLayout) findViewById(R.id.but_score_anim);
        mLayout_clue_anim = (RelativeLayout) findViewById(R.id.but_clue_anim);
        gridContainer_ans = (GridLayout) findViewById(R.id.gridContainer_ans);
        gridContainer_key = (GridLayout) findViewById(R.id.gridContainer_key);
        this.lay_anim = (RelativeLayout) findViewById(R.id.lay_anim);

        this.mShareLayout = ((RelativeLayout) findViewById(R.id.but_share));
        this.mShareLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
               shareTextAsImage();
            }
        });
        mText1 = (TextView) this.lay_anim.findViewById(R.id.text1);
        mText2 = (TextView) this.lay_anim.findViewById(R.id.text2);
        this.mRotateImage = ((ImageView) this.lay_anim.findViewById(R.id.img_ans));


        this.mPrashneView = ((TextView) findViewById(R.id.ques_title));  //Question TextView
        this.mPrashneView.setTypeface(lf);
        this.mScoreLayout = ((RelativeLayout) findViewById(R.id.but_score));
        mScoreAnim = (RelativeLayout) findViewById(R.id.but_score_anim);
        this.mClueLayout = ((RelativeLayout) findViewById(R.id.but_clue));
        this.mSkipLayout = ((RelativeLayout) findViewById(R.id.but_skip));
        mSkipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipquestion();
            }
        });
        // The clue button blinks while hints remain; the clue handler stops the blink when hinNum
        // reaches 0.
        mClueLayout.startAnimation(animblink);

        this.scoreNumber = ((TextView) this.mScoreLayout.findViewById(R.id.main_score)); //Score textview
        this.animscore = ((TextView) this.mScoreAnim.findViewById(R.id.main_score_anim));
        this.hintNumber = ((TextView) this.mClueLayout.findViewById(R.id.main_clue)); //Clue TextView

        // Clearing first keeps UpdateDataValuesFromJson from appending a second copy of the data
        // to these lists.
        if ((this.mAnswers != null) && (this.mAnswers.size() != 0)) //Check if the gamedata is already loaded in the mQuestions or mAnswers arraylist
        {
            this.mAnswers.clear();
            this.mQuestions.clear();
        }

        // lang must be one of the names in Languages, because LoadResJson and getMExtra compare it
        // with equals.
        Intent intent = getIntent();
        this.lang = intent.getStringExtra("lang");
        this.disabledSound = intent.getIntExtra("sound", 0);
        this.mTakeChallenge = intent.getBooleanExtra("TakeChallenge", false);

        Log.i("Shri", "" + this.lang);
        UpdateDataValuesFromJson(lang); //mAnswers and mQuestions are updated from json

        this.mGamePos = 0;

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("Jalebi2", MODE_PRIVATE);
        // Each language stores its position under its own name, while the total under "score" is
        // shared by all languages.
        int restoredPos = prefs.getInt(lang, -1); //Every language has its own game position
        finalScore = prefs.getInt("score", 0);
        // Challenge mode starts the display from 0 and its total is never written to "score".
        if (this.mTakeChallenge) {
            this.finalScore = 0;
        }

        this.scoreNumber.setText(String.valueOf(this.finalScore)); //Set the score value in this TextView
        Log.i("SIRI", "" + restoredPos);

        if (restoredPos != -1) {
            this.mGamePos = restoredPos; //Retrieve the stored value and set the start value
        }

        // Level is the block of ten positions counted from mstartindex. Position 101 gives (101 +
        // 10 - 101) / 10 = 1 and 125 gives 34 / 10 = 3, while position 0 gives -91 / 10 = -9,
        // which is clamped to 1 below.
        this.mGameLevel = (this.mGamePos +10 - this.mstartindex) / 10;
        if (this.mGameLevel<=0){
            this.mGameLevel = 1;
        }
        mLevelText.setText(String.valueOf(this.mGameLevel));

        this.editor = getApplicationContext().getSharedPreferences("Jalebi2", MODE_PRIVATE).edit();

        // Clue handler: with no hints left it only stops the blink. Otherwise it may first undo a
        // partly filled row, then lowers the question's value, spends one hint and places the next
        // correct piece through setAns.
        this.mClueLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (MainMonthDisplay.this.hinNum <= 0)
                {
                    MainMonthDisplay.this.mClueLayout.clearAnimation();
                }
                else
                {
                    // A partly filled row exists, so every slot is emptied, every key re-enabled
                    // and the close button removed, letting the hint start again from slot 0;
                    // hinNum here becomes one less than loadGame gives.
                    if (MainMonthDisplay.this.mCloseEnabled)
                    {
                        MainMonthDisplay.this.hinNum = (MainMonthDisplay.this.AnswerKeyList.size() - 3);
                        MainMonthDisplay.this.hintNumber.setText(" x " + String.valueOf(MainMonthDisplay.this.hinNum));

                        MainMonthDisplay.this.mClueLayout.startAnimation(animblink);
                        MainMonthDisplay.this.mCloseEnabled = false;
                        MainMonthDisplay.this.mPos = -1;
                        MainMonthDisplay.this.mRightAns = true;

                        for (int k = 0; k < MainMonthDisplay.this.AnswerKeyList.size(); k++) {
                            MainMonthDisplay.this.mAnswers_but.get(k).setText("");
                            MainMonthDisplay.this.mAnswers_but.get(k).setBackgroundResource(R.drawable.but_bk);
                        }

                        for (int jk = 0; jk < MainMonthDisplay.this.gridSize * MainMonthDisplay.this.gridSize; jk++) {
                            MainMonthDisplay.this.mQuestions_but.get(jk).setEnabled(true);
                            MainMonthDisplay.this.mQuestions_but.get(jk).setBackgroundResource(R.drawable.but_bk);
                        }

                        MainMonthDisplay.this.gridContainer_ans.removeView(MainMonthDisplay.this.newCloseButton);
                    }
                    // getScore raises numTry, so each hint cuts the value: for a five-piece answer
                    // the first hint leaves 200, the second 100 and the third 70.
                    if (MainMonthDisplay.this.hinNum > 0) {
                        MainMonthDisplay.this.quesScore = MainMonthDisplay.this.getScore();
                    }


                    Log.i("LIONS", "" + MainMonthDisplay.this.hinNum);
                    if (MainMonthDisplay.this.hinNum > 0) {
                        MainMonthDisplay.this.hinNum--;
                    }
                    if (MainMonthDisplay.this.hinNum <= 0) {
                        MainMonthDisplay.this.mClueLayout.clearAnimation();
                    }
                    MainMonthDisplay.this.hintNumber.setText(" x " + String.valueOf(MainMonthDisplay.this.hinNum));


                    // setAns advances mPos itself, so after a reset (mPos -1) the hint fills slot
                    // 0, and without one it fills the slot after the last one filled.
                    MainMonthDisplay.this.setAns(MainMonthDisplay.this.numTry);
                    // The clue layer is visible only while the slide runs and is hidden again when
                    // it ends.
                    Animation anim_clue = AnimationUtils.loadAnimation(MainMonthDisplay.this.getApplicationContext(), R.anim.slide_down_score);
                    MainMonthDisplay.this.mLayout_clue_anim.setVisibility(View.VISIBLE);
                    MainMonthDisplay.this.mLayout_clue_anim.startAnimation(anim_clue);
                    anim_clue.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MainMonthDisplay.this.mLayout_clue_anim.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        });

        // The timer starts before the first question loads; startTimer also hides the share, level
        // and skip buttons for the whole challenge.
        if (this.mTakeChallenge == true)    {
            this.startTimer();
        }
        loadGame(mGamePos, mTakeChallenge);
    }

    /**
     * Builds the screen for one question: resets the per-question state, stores the position in
     * normal mode or picks a random one in challenge mode, then creates the answer slots and a
     * shuffled key grid whose click handlers carry the play, solve and retry logic. Callers must
     * first remove the previous question's views from both grids, because buttons are only ever
     * added here.
     */
    public void loadGame(int gamePos, boolean IsTakeChallenge)
    {
        // Local editor; the score listener built further down captures this one, not the field.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Jalebi2", MODE_PRIVATE).edit();
        Log.i("SIRIA", gamePos + "");
        this.addcount += 1;
        this.quesScore = 500;
        // Normal mode commits the position before play, so reopening this language resumes at this
        // question even if it was never solved.
        if (IsTakeChallenge == false) {
            editor.putInt(this.lang, gamePos); //Store in Lang format used later to get start game value
            editor.commit();
        } else {
            // nextInt(size - 2) gives 0..size-3 and 0 is moved to 1, so challenge questions come
            // from positions 1 to size-3; with fewer than three questions nextInt throws.
            Random r = new Random();
            gamePos = r.nextInt(mQuestions.size()-2);
            if (gamePos >= mQuestions.size()-2){
                gamePos = mQuestions.size() - 2;
            }
            else if (gamePos <= 0) {
                gamePos = 1;
            }
        }
        String str = this.mAnswers.get(gamePos);
        this.mPrashneView.setText(this.mQuestions.get(gamePos));
        this.numTry = 0;
        this.mCloseEnabled = false;
        // Pieces are split on commas, matching how UpdateDataValuesFromJson joined them, so a
        // piece holding a comma would arrive here as two pieces.
        this.AnswerKeyList = Arrays.asList(str.split(","));
        this.mClueLayout.startAnimation(this.animblink);
        // Filler pieces from getMExtra for this position fill the key cells past the answer.
        String str_extr = getMExtra(gamePos);
        List<String> ExtraKeyList = Arrays.asList(str_extr.split(","));
        int numCol = this.AnswerKeyList.size();
        this.gridSize = 0;
        // Grid side by answer length: 1-3 pieces give 2x2, 4-6 give 3x3, 7 or more give 4x4; past
        // 16 pieces the extra pieces get no key.
        if (numCol <= 3) {
            this.gridSize = 2;
        }
        else if (numCol <= 6) {
            this.gridSize = 3;
        }
        else {
            this.gridSize = 4;
        }

        this.numLet = this.AnswerKeyList.size();
        // Hints allowed are two fewer than the pieces, e.g. 3 for a five-piece answer.
        this.hinNum = (this.AnswerKeyList.size() - 2);

        this.hintNumber.setText(" x " + String.valueOf(this.hinNum));
        int final_gridSize = this.gridSize;
        this.gridContainer_key.invalidate();
        this.gridContainer_ans.invalidate();
        // One column more than the pieces leaves room in the same row for the close button.
        this.gridContainer_ans.setColumnCount(numCol+1);
        this.gridContainer_ans.setOrientation(LinearLayout.HORIZONTAL);


        // Button lists are rebuilt for every question; the views themselves were already removed
        // by the caller.
        if ((this.mAnswers_but != null) && (this.mAnswers_but.size() != 0)) {
            this.mAnswers_but.clear();
        }

        if ((this.mQuestions_but != null) && (this.mQuestions_but.size() != 0)) {
            mQuestions_but.clear();
        }

        for (int i1 = 0; i1 < numCol; i1++)
        {
            this.newButton = new Button(this);
            this.newButton.setTypeface(lf);
            this.newButton.setText("");
            this.newButton.setBackgroundResource(R.drawable.but_bk);
            this.newButton.setPadding(1, 1, 1, 1);
            this.newButton.setLayoutParams(new LinearLayout.LayoutParams(100,100));
            // Slot ids run 1..numCol, apart from key ids (100 + j) and the close button id.
            this.newButton.setId(i1 + 1);
            this.newButton.setTextColor(Color.BLACK);
            this.mAnswers_but.add(this.newButton);
            this.newButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {}
            });
            this.gridContainer_ans.addView(this.newButton);
            // On KitKat and older the fixed 100-pixel size is replaced by three quarters of the
            // screen width split over numCol + 1 cells: 1080 px wide with 5 pieces gives 810 / 6 =
            // 135 px square.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                ViewGroup.LayoutParams par = newButton.getLayoutParams();
                par.width = (3 * width / 4 / (numCol + 1));
                par.height = par.width;
                newButton.setLayoutParams(par);
            }

        }

        int m = 100;
        String temp = "";
        this.gridContainer_key.setColumnCount(final_gridSize);
        this.randKeys = generateRand(this.AnswerKeyList.size());

        // One key per grid cell. Cell j shows answer piece j while j is below the answer length,
        // otherwise ExtraKeyList entry j at the same index, so the filler list is read from the
        // answer length onward.
        for (int j = 0; j < final_gridSize * final_gridSize; j++) {
            this.newButton = new Button(this);
            if (j < this.AnswerKeyList.size()) {
                temp = this.AnswerKeyList.get(j);
            } else if (j < ExtraKeyList.size()) {
                temp = ExtraKeyList.get(j);
            }

            this.newButton.setTypeface(lf);
            this.newButton.setText(temp);
            this.newButton.setTextColor(Color.BLACK);
            this.newButton.setEnabled(true);
            this.newButton.setPadding(1, 1, 1, 1);
            this.newButton.setBackgroundResource(R.drawable.but_bk);
            // Key ids are 100 + cell index, and mResultEntry maps each id back to the text that a
            // tap copies into a slot.
            this.newButton.setId(m + j);
            // Key size and text size shrink as the grid grows, using sizea, sizeb and sizec.
            if (final_gridSize == 2) { //Button layoutparams setting
                this.newButton.setLayoutParams(new LinearLayout.LayoutParams(this.sizea, this.sizea));
                this.newButton.setTextSize(40.0F);
            } else if (final_gridSize == 3) {
                this.newButton.setLayoutParams(new LinearLayout.LayoutParams(this.sizeb, this.sizeb));
                this.newButton.setTextSize(30.0F);
            } else if (final_gridSize == 4) {
                this.newButton.setLayoutParams(new LinearLayout.LayoutParams(this.sizec, this.sizec));
                this.newButton.setTextSize(20.0F);
            }

            this.mResultEntry.put(m + j, temp);

            // Key handler: every tap moves mPos to the next slot. The first tap of a row also
            // creates the close button, then the tapped piece fills slot mPos and the key stays
            // disabled until a reset.
            this.newButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MainMonthDisplay.this.mPos += 1;

                    // Runs once per row, because mCloseEnabled blocks a second close button until
                    // the close or clue handler clears it.
                    if ((MainMonthDisplay.this.mPos >= 0) && (!MainMonthDisplay.this.mCloseEnabled)) { //only once the close sign is displayed
                        MainMonthDisplay.this.newCloseButton = new Button(MainMonthDisplay.this);
                        MainMonthDisplay.this.mCloseEnabled = true; //close sign is enabled so it will now it will act as a cancel button

                        MainMonthDisplay.this.newCloseButton.setBackgroundResource(R.drawable.canc);
                        MainMonthDisplay.this.newCloseButton.setId(MainMonthDisplay.this.crossbutton);
                        MainMonthDisplay.this.newCloseButton.setTextColor(Color.BLACK);
                        MainMonthDisplay.this.newCloseButton.setLayoutParams(new LinearLayout.LayoutParams(120,120));
                        // Appended after the numCol slots, so slot indexes 0..numCol-1 do not
                        // shift.
                        MainMonthDisplay.this.mAnswers_but.add(MainMonthDisplay.this.newCloseButton);
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int width = metrics.widthPixels;
                            ViewGroup.LayoutParams par = newCloseButton.getLayoutParams();
                            par.width = (3 * width / 4 / (numCol + 1));
                            par.height = par.width;
                            newCloseButton.setLayoutParams(par);
                        }

                        // Close handler: empties every slot, re-enables every key and restores
                        // hinNum to the loadGame value so the row can be retried; numTry is not
                        // reset, so quesScore keeps any cut from hints already taken.
                        MainMonthDisplay.this.newCloseButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View closeView) {
                                MainMonthDisplay.this.hinNum = (MainMonthDisplay.this.AnswerKeyList.size() - 2);
                                MainMonthDisplay.this.hintNumber.setText(" x " + String.valueOf(MainMonthDisplay.this.hinNum));

                                MainMonthDisplay.this.mClueLayout.startAnimation(animblink);
                                MainMonthDisplay.this.mCloseEnabled = false;
                                MainMonthDisplay.this.mPos = -1;
                                MainMonthDisplay.this.mRightAns = true;

                                for (int k = 0; k < numCol; k++) {
                                    MainMonthDisplay.this.mAnswers_but.get(k).setText("");
                                    MainMonthDisplay.this.mAnswers_but.get(k).setBackgroundResource(R.drawable.but_bk);
                                }

                                for (int jk = 0; jk < final_gridSize * final_gridSize; jk++) {
                                    MainMonthDisplay.this.mQuestions_but.get(jk).setEnabled(true);
                                    MainMonthDisplay.this.mQuestions_but.get(jk).setBackgroundResource(R.drawable.but_bk);
                                }

                                // With mCloseEnabled false again, the next key tap creates a fresh
                                // close button.
                                MainMonthDisplay.this.gridContainer_ans.removeView(closeView);
                            }

                        });
                        MainMonthDisplay.this.gridContainer_ans.addView(MainMonthDisplay.this.newCloseButton);
                    }

                        // Taps after the last slot is filled only move mPos past numCol and change
                        // nothing, until a reset sets mPos back to -1.
                        if (MainMonthDisplay.this.mPos < numCol) //Matches the string length
                    {
                        // The slot takes the text stored for the tapped key's id, which is the
                        // same text the key shows.
                        MainMonthDisplay.this.mAnswers_but.get(MainMonthDisplay.this.mPos).setText(MainMonthDisplay.this.mResultEntry.get(v.getId()));
                        v.setEnabled(false);
                        v.setBackgroundResource(R.drawable.but_dis_bk);
                        // mRightAns is ANDed over the slots: one wrong piece at any position marks
                        // the whole row wrong.
                        if ((MainMonthDisplay.this.mAnswers_but.get(MainMonthDisplay.this.mPos)).getText().equals(MainMonthDisplay.this.AnswerKeyList.get(MainMonthDisplay.this.mPos)) && (MainMonthDisplay.this.mRightAns == true)) {
                            MainMonthDisplay.this.mRightAns = true;
                        } else {
                            MainMonthDisplay.this.mRightAns = false;
                        }
                        // Solve: add the question's value, clear both grids, stop the countdown,
                        // play a sound chosen by whether the full 500 is still held, run the
                        // reward animations, maybe show an interstitial, advance the position and
                        // load the next question.
                        if ((MainMonthDisplay.this.mPos == numCol - 1) && (MainMonthDisplay.this.mRightAns == true)) { //All buttons clicked and it is the right answer
                            MainMonthDisplay.this.timestart = 1;
                            MainMonthDisplay.this.finalScore += MainMonthDisplay.this.quesScore;
                            MainMonthDisplay.this.animscore.setText(String.valueOf(MainMonthDisplay.this.quesScore));
                            MainMonthDisplay.this.mPos = -1;
                            MainMonthDisplay.this.gridContainer_key.removeAllViews();
                            MainMonthDisplay.this.gridContainer_ans.removeAllViews();
                            // Task and Timer are both cancelled so no tick runs between questions;
                            // startTimer further down builds new ones.
                            if (MainMonthDisplay.this.mTakeChallenge == true) {
                                MainMonthDisplay.this.task.cancel();
                                MainMonthDisplay.this.t.cancel();
                            }
                            // With sound on, the reward player releases itself in its completion
                            // listener, since the field is pointed at another player straight
                            // afterwards.
                            MainMonthDisplay.this.mPlayer.release();
                            if (MainMonthDisplay.this.disabledSound == 0) {
                                if (MainMonthDisplay.this.quesScore == 500) {
                                    MainMonthDisplay.this.mPlayer = MediaPlayer.create(MainMonthDisplay.this, R.raw.fullmark);
                                    if (MainMonthDisplay.this.mPlayer.isPlaying()) {
                                        MainMonthDisplay.this.mPlayer.stop();
                                    }

                                    MainMonthDisplay.this.mPlayer.start();
                                } else {
                                    MainMonthDisplay.this.mPlayer = MediaPlayer.create(MainMonthDisplay.this, R.raw.success);
                                    if (MainMonthDisplay.this.mPlayer.isPlaying()) {
                                        MainMonthDisplay.this.mPlayer.stop();
                                    }
                                    MainMonthDisplay.this.mPlayer.start();

                                }
                                MainMonthDisplay.this.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                            }

                            // The field now holds a clock player that is not started here;
                            // startTimer releases it before creating its own, and onBackPressed
                            // and onDestroy query it.
                            MainMonthDisplay.this.mPlayer = MediaPlayer.create(MainMonthDisplay.this, R.raw.sclock);
                            MainMonthDisplay.this.anim1 = AnimationUtils.loadAnimation(MainMonthDisplay.this.getApplicationContext(), R.anim.slide_lr);
                            MainMonthDisplay.this.mText1.setVisibility(View.INVISIBLE);
                            MainMonthDisplay.this.mText1.startAnimation(MainMonthDisplay.this.anim1);
                            MainMonthDisplay.this.anim2 = AnimationUtils.loadAnimation(MainMonthDisplay.this.getApplicationContext(), R.anim.slide_rl);
                            MainMonthDisplay.this.mText2.setVisibility(View.INVISIBLE);
                            MainMonthDisplay.this.mText2.startAnimation(MainMonthDisplay.this.anim2);
                            // anim_level runs on the share layer only when a new block of ten is
                            // reached; its listener does nothing.
                            final Animation anim_level = AnimationUtils.loadAnimation(MainMonthDisplay.this.getApplicationContext(), R.anim.slideup_anim);
                            anim_level.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            // Replaces any earlier listener on the shared anim_score, including
                            // the one from skipquestion; this is where the level and score labels
                            // catch up with the solve.
                            MainMonthDisplay.this.anim_score.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    MainMonthDisplay.this.mLayout_score_anim.setVisibility(View.INVISIBLE);  //Animation gets ended here.
                                    MainMonthDisplay.this.mDummyLayoutForShare.setVisibility(View.INVISIBLE);
                                    // mGamePos has already been advanced when this runs, so the
                                    // level shown is that of the next question.
                                    MainMonthDisplay.this.mGameLevel = (MainMonthDisplay.this.mGamePos + 10 - MainMonthDisplay.this.mstartindex) / 10;
                                    if(MainMonthDisplay.this.mGameLevel<=0){
                                        MainMonthDisplay.this.mGameLevel=1;
                                    }
                                    MainMonthDisplay.this.mLevelText.setText(String.valueOf(MainMonthDisplay.this.mGameLevel));
                                    MainMonthDisplay.this.scoreNumber.setText(String.valueOf(MainMonthDisplay.this.finalScore)); //Set the total score here.
                                    // editor is the local one from the loadGame call that built
                                    // this tile. The score reaches preferences only when the score
                                    // animation ends, and never in challenge mode.
                                    if (!MainMonthDisplay.this.mTakeChallenge) {
                                        editor.putInt("score", MainMonthDisplay.this.finalScore);
                                        editor.commit();
                                    }
                                 }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                            });

                            // The answer image slides for 1.5 s after a 1 s delay; the score
                            // animation is started from its end so the two play in sequence.
                            MainMonthDisplay.this.anim = AnimationUtils.loadAnimation(MainMonthDisplay.this.getApplicationContext(), R.anim.slidedown_anim);
                            MainMonthDisplay.this.anim.setDuration(1500L);
                            MainMonthDisplay.this.anim.setStartOffset(1000L);
                            MainMonthDisplay.this.lay_anim.setVisibility(View.VISIBLE);
                            MainMonthDisplay.this.mRotateImage.setVisibility(View.VISIBLE);
                            MainMonthDisplay.this.mRotateImage.startAnimation(MainMonthDisplay.this.anim);
                            MainMonthDisplay.this.anim.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    MainMonthDisplay.this.lay_anim.clearAnimation();
                                    MainMonthDisplay.this.lay_anim.setVisibility(View.INVISIBLE);
                                        // mGamePos is already the next position. Reaching a
                                        // position ending in 1 other than 101 starts a new level:
                                        // solving 110 gives 111, (111 + 10 - 101) / 10 = 2, so the
                                        // banner shows and the score animation waits 3 s for it.
                                        if ((mGamePos % 10 == 1) && (mGamePos != mstartindex) && (!MainMonthDisplay.this.mTakeChallenge)) {
                                            MainMonthDisplay.this.anim_score.setStartOffset(3000);
                                            MainMonthDisplay.this.mDummyLayoutForShare.setVisibility(View.VISIBLE);
                                            MainMonthDisplay.this.mDummyLayoutForShare.startAnimation(anim_level);

                                        }
                                    MainMonthDisplay.this.mLayout_score_anim.setVisibility(View.VISIBLE);
                                    MainMonthDisplay.this.mLayout_score_anim.startAnimation(MainMonthDisplay.this.anim_score);
                                }
                            });
                            // addcount counts loadGame calls, so the ad appears on the first solve
                            // after at least five questions have been loaded.
                            if (mInterstitialAd.isLoaded() && addcount>=5) {
                                addcount =0;
                                mInterstitialAd.show();

                            }
                            // Advance: 0 jumps to mstartindex, a position at or past size - 2
                            // wraps to 1, anything else steps by one; with 200 questions, 197 is
                            // followed by 198 and 198 wraps to 1.
                            if (MainMonthDisplay.this.mGamePos == 0) {
                                MainMonthDisplay.this.mGamePos = MainMonthDisplay.this.mstartindex;
                            } else if (MainMonthDisplay.this.mGamePos >= MainMonthDisplay.this.mQuestions.size()-2) {
                                MainMonthDisplay.this.mGamePos = 1; //Stored this values, Start game value will be 1
                            } else {
                                MainMonthDisplay.this.mGamePos = 1 + MainMonthDisplay.this.mGamePos;
                            }
                            // startTimer adds 8 seconds to whatever the countdown left, so each
                            // solve in challenge mode extends play.
                            if ((MainMonthDisplay.this.mTakeChallenge == true) && (MainMonthDisplay.this.timestart == 1)) {
                                MainMonthDisplay.this.timestart=0;
                                MainMonthDisplay.this.startTimer();
                            }
                            MainMonthDisplay.this.loadGame(MainMonthDisplay.this.mGamePos, MainMonthDisplay.this.mTakeChallenge);  //Next question will be shown
                        }
                        else if ((MainMonthDisplay.this.mPos == numCol - 1) && (MainMonthDisplay.this.mRightAns == false)) {
                            // Wrong row: every slot turns red and, with sound on, the device
                            // vibrates for 250 ms once per slot; the row stays until the close or
                            // clue button resets it.
                            for (int ki = 0; ki < numCol; ki++) {
                                MainMonthDisplay.this.mAnswers_but.get(ki).setBackgroundResource(R.drawable.red_but_bk);
                                if (MainMonthDisplay.this.disabledSound == 0) {
                                    ((Vibrator) MainMonthDisplay.this.getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(250L);
                                }
                            }
                        }
                    }
                }
            });

            this.mQuestions_but.add(this.newButton);
            // Same KitKat sizing as the slots, split over final_gridSize columns instead: 1080 px
            // with a 3x3 grid gives 810 / 3 = 270 px.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                ViewGroup.LayoutParams par = newButton.getLayoutParams();
                par.width = (3 * width / 4 / final_gridSize);
                par.height = par.width;
                newButton.setLayoutParams(par);
            }

        }

        // A fresh permutation over all cell indexes decides the insertion order.
        this.randKeys = generateRand(this.mQuestions_but.size());

        for (int mn = 0; mn < this.mQuestions_but.size(); mn++) {
            int te = this.randKeys[mn];
            // Each key is inserted at index min(1, childCount): the first goes to 0 and each later
            // one to 1, pushing earlier ones right. Order [2, 0, 1] gives [2], then [2, 0], then
            // [2, 1, 0].
            this.gridContainer_key.addView(this.mQuestions_but.get(te), Math.min(1, this.gridContainer_key.getChildCount()));

        }
    }

    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Reads the language asset named by LoadResJson into a string with a single read sized by
     * available(), decoded as UTF-8; an IOException is printed and null is returned.
     */
    public String loadJSONFromAsset(String sel_lang) {
        String s = null;
        try {
            InputStream is = getAssets().open(LoadResJson(sel_lang));

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            s = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return s;
    }

    /**
     * Linear search of Languages; the matching index selects the LevelResults entry, so "Tamil" is
     * index 3 and gives "tam_res.json". An unknown name returns null, and lang must not be null
     * because equals is called on it.
     */
    public String LoadResJson(String lang)
    {
        String res = null;
        for (int i = 0; i < this.Languages.length; i++){
            if(lang.equals(this.Languages[i])) {
                res = this.LevelResults[i];
                break;
            }
        }
        if (res != null){
            res = res + ".json";
        }
        return res;

    }

    /**
     * Fills mQuestions and mAnswers from the array stored under the language's own name in the
     * asset's root object. Each element's "Prashne" string goes to mQuestions and its "Uttaragalu"
     * array, joined with commas ([a, b, c] gives "a,b,c"), goes to mAnswers, so the lists grow in
     * step.
     */
    public void UpdateDataValuesFromJson(String language){

        try {
            JSONObject mainObj =new JSONObject(loadJSONFromAsset(language));
            if (mainObj != null) {
                JSONArray list = mainObj.getJSONArray(language);

                if (list != null)
                {
                    for (int i = 0; i < list.length(); i++)
                    {
                        JSONObject elem = list.getJSONObject(i);
                        if (elem != null)
                        {

                            // Both keys are read before anything is added, so an element missing
                            // either one throws JSONException, caught below, and the lists end at
                            // the last complete element.
                            JSONArray pieces = elem.getJSONArray("Uttaragalu");
                            String temp = elem.getString("Prashne");
                            this.mQuestions.add(temp);
                            // An empty "Uttaragalu" array leaves res null, and null is what gets
                            // added.
                            String res = null;
                            if (pieces != null) {
                                for (int j = 0; j < pieces.length(); j++) {
                                    if (res != null){
                                        res = res + "," +  pieces.getString(j);
                                    }
                                    else{
                                        res = pieces.getString(j);
                                    }
                                }
                            }
                            this.mAnswers.add(res);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Stops playback and, in challenge mode, both the task and its Timer so no tick fires after
     * finish; finish is called directly instead of the default back handling.
     */
    public void onBackPressed() {
        if (this.mPlayer.isPlaying()) {
            this.mPlayer.stop();
        }
        if(this.mTakeChallenge){
            this.task.cancel();
            this.t.cancel();
        }
        this.finish();

    }

    /**
     * Builds the score message, draws it in the hidden share layout, saves that layout's drawing
     * cache as a JPEG in external storage and hands the file to a share chooser, hiding the layout
     * again afterwards.
     */
    public void shareTextAsImage(){
        String gamevar = "game";
        if (mTakeChallenge) {
            gamevar = "Challenge";
        }

        mDummyLayoutForShare.setVisibility(View.VISIBLE);

        String yourText = "I have scored " + String.valueOf(finalScore) ;
        yourText = yourText + " points in Jalebi 2 ";

        yourText = yourText + gamevar + " , beat me if you can !";

        String enteredText = yourText.trim();
        if ((enteredText == null) || (enteredText.equalsIgnoreCase(""))) {
            Toast.makeText(getApplicationContext(), "Please add text to share", Toast.LENGTH_SHORT).show();
        }
        else {
            mTextShareasImage.setText(yourText);
            // The drawing cache has to be enabled before getDrawingCache returns the bitmap; it is
            // turned off once the chooser is launched.
            mDummyLayoutForShare.setDrawingCacheEnabled(true);
            Bitmap bm = mDummyLayoutForShare.getDrawingCache();

            try {
                // Saved at full JPEG quality under a fixed name at the external storage root, so
                // each share overwrites the previous image; write errors are only printed and
                // sharing still goes ahead.
                FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/" + "ImageAfterAddingText.jpg"));
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);


            // The same path is shared as a file Uri, with the store page address built from
            // getPackageName() as title, subject and text.
            Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + "ImageAfterAddingText.jpg"));
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            sharingIntent.putExtra(Intent.EXTRA_TITLE, " Play amazing word game Jalebi 2. Download from:  https://play.google.com/store/apps/details?id="+getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT," Play amazing word game Jalebi 2. Download from:  https://play.google.com/store/apps/details?id="+getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_TEXT," Play amazing word game Jalebi 2. Download from:  https://play.google.com/store/apps/details?id="+getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            mDummyLayoutForShare.setDrawingCacheEnabled(false);
            mDummyLayoutForShare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens this app's store page; if no installed app handles the view intent, a toast is shown
     * instead.
     */
    public void showLike() {


        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reveals the next piece: advances mPos, writes the correct piece into that slot in green,
     * then disables the first key whose text equals it. The clue handler passes numTry as ansPos;
     * if it is not below the answer length, temp stays "no match" and no slot is written. With
     * duplicate pieces the search stops at the first matching key, even one already disabled.
     */
    public void setAns(int ansPos) {

        String temp = "no match";
        this.mPos += 1;
        if (ansPos< this.AnswerKeyList.size()) {

            temp = this.AnswerKeyList.get(this.mPos);
            this.mAnswers_but.get(this.mPos).setText(temp);
            this.mAnswers_but.get(this.mPos).setBackgroundResource(R.drawable.green_but_bk);
        }
        for (int mn = 0; mn < this.mQuestions_but.size(); mn++) {
            if ((this.mQuestions_but.get(mn)).getText().equals(temp)) {
                this.mQuestions_but.get(mn).setEnabled(false);
                this.mQuestions_but.get(mn).setBackgroundResource(R.drawable.but_dis_bk);
                break;
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_m, menu);
        return true;
    }



    /**
     * Returns 0..maxNumber-1 in random order: Arrays.asList wraps arr without copying, so
     * Collections.shuffle permutes arr itself. maxNumber 0 gives an empty array.
     */
    public Integer[] generateRand(Integer maxNumber)
    {
        Integer[] arr = new Integer[maxNumber];

        for (int i = 0; i < arr.length; i++) {
            arr[i] = i;
        }
        Collections.shuffle(Arrays.asList(arr));
        return arr;
    }


    /**
     * Asks for confirmation; OK advances the position as a solve would, loads the next question in
     * normal mode and subtracts 200 with the score animation. startTimer hides the skip button, so
     * this is only reachable outside challenge mode.
     */
    public void skipquestion() {

        View promptView = LayoutInflater.from(this).inflate(R.layout.skiplayout, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                if (MainMonthDisplay.this.mGamePos == 0) {
                    MainMonthDisplay.this.mGamePos = MainMonthDisplay.this.mstartindex;
                } else if (MainMonthDisplay.this.mGamePos >= MainMonthDisplay.this.mQuestions.size() - 2) {
                    MainMonthDisplay.this.mGamePos = 1; //Stored this values, Start game value will be 1
                } else {
                    MainMonthDisplay.this.mGamePos = 1 + MainMonthDisplay.this.mGamePos;
                }

                MainMonthDisplay.this.mPos = -1;
                MainMonthDisplay.this.gridContainer_key.removeAllViews();
                MainMonthDisplay.this.gridContainer_ans.removeAllViews();
                // loadGame commits the new position, but the lowered score is not written here; it
                // reaches preferences when a later solve's score animation ends, since that
                // listener saves the whole finalScore.
                MainMonthDisplay.this.loadGame(MainMonthDisplay.this.mGamePos, false);//Next question will be shown
                MainMonthDisplay.this.finalScore += MainMonthDisplay.this.negativeMark;
                MainMonthDisplay.this.scoreNumber.setText(String.valueOf(MainMonthDisplay.this.finalScore));
                MainMonthDisplay.this.animscore.setText(String.valueOf(MainMonthDisplay.this.negativeMark));
                MainMonthDisplay.this.mLayout_score_anim.setVisibility(View.VISIBLE);
                MainMonthDisplay.this.mLayout_score_anim.startAnimation(MainMonthDisplay.this.anim_score);
                // Replaces the shared anim_score listener with one that only hides the layer; the
                // next solve attaches its own again.
                MainMonthDisplay.this.anim_score.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MainMonthDisplay.this.mLayout_score_anim.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        final AlertDialog alertD = alertDialogBuilder.create();

        // android.R.id.button2 is the negative button, so Cancel turns green once the dialog is
        // shown and its views exist.
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ((Button) alertD.findViewById(android.R.id.button2)).setBackgroundDrawable(new ColorDrawable(Color.GREEN));
            }
        });

        alertD.show();
    }

    /**
     * Spends one hint's worth of value and returns the new value. numTry rises only while it is at
     * most numLet - 2, so it stops at numLet - 1, then maps 0 to 500, 1 to 200, 2 to 100, 3 to 70,
     * 4 to 50, 5 to 30, 6 to 20, 7 to 10 and anything higher to 5. A one-piece answer never raises
     * numTry and stays at 500.
     */
    public Integer getScore() {

        if (this.numTry <= this.numLet - 2) {
            this.numTry += 1;
        }
        Log.i("Check", this.numTry + "");
        int highscore = 500;
        int secHighScore = 200;
        int thiHighScore = 100;
        int fouHighScore = 70;
        int fifHighScore = 50;
        int sixHighScore = 30;
        int sevHighScore = 20;
        int eigHighScore = 10;
        int ninHighScore = 5;
        return this.numTry == 0 ? highscore : this.numTry == 1 ? secHighScore : this.numTry == 2 ? thiHighScore : this.numTry == 3 ? fouHighScore : this.numTry == 4 ? fifHighScore : this.numTry == 5 ? sixHighScore : this.numTry == 6 ? sevHighScore : this.numTry == 7 ? eigHighScore : ninHighScore;
    }

    /**
     * Shows the help layout in a dialog that has no buttons.
     */
    public void showHelp() {

        View promptView = LayoutInflater.from(this).inflate(R.layout.helps, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
    }

    /**
     * Stops the player and, in challenge mode, the countdown so no tick touches the destroyed
     * activity's views; cancelling a task or Timer that timerenddialogue already cancelled has no
     * further effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer.isPlaying()) {
            this.mPlayer.stop();
        }
        if(this.mTakeChallenge){
            this.task.cancel();
            this.t.cancel();
        }

    }

    /**
     * Rate opens the store page and share sends a text invitation; other items go to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.rate_menu:
                showLike();
                break;
            case R.id.share_app_menu:
                showLove();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;

    }

    /**
     * Shares a plain-text invitation naming the current language, followed by this app's store
     * page address built from getPackageName().
     */
    public void showLove() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareText = "Now download the best " + this.lang + " game here.  Its amazing! ";
        String shareBody = "https://play.google.com/store/apps/details?id="+getPackageName();
        shareBody = shareText + shareBody;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Loads a fresh interstitial; called once in onCreate and again after every close.
     */
    private void requestNewInterstitial() {
        AdRequest iadRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(iadRequest);
    }
    /**
     * Filler pieces for a position: pos % 10 picks the entry (position 123 uses index 3) from the
     * DBHelper array for the language. Languages without their own branch here (Bangla, Punjabi,
     * Bhojpuri, Sanskrit, Assamese, Nepali, Konkani) all use mExtraBangla.
     */
    public String getMExtra (int pos){
        int i = pos % 10;
        return lang.equals("English") ? DBHelper.mExtraEnglish[i]: lang.equals("Kannada") ? DBHelper.mExtraKannada[i] : lang.equals("Tamil") ? DBHelper.mExtraTamil[i] : lang.equals("Malayalam") ? DBHelper.mExtraMalayalam[i] : lang.equals("Hindi") ? DBHelper.mExtraHindi[i] : lang.equals("Telugu") ? DBHelper.mExtraTelugu[i] : lang.equals("Marathi") ? DBHelper.mExtraMarathi[i] : lang.equals("Gujarati") ? DBHelper.mExtraGujarati[i] : lang.equals("Odia") ? DBHelper.mExtraOdia[i] : DBHelper.mExtraBangla[i];
    }
    /**
     * Starts or resumes the challenge countdown: extends time, swaps the header to the timer,
     * starts the clock sound and schedules a task that ticks once a second.
     */
    public void startTimer() {
        // time starts at 52, so the first run shows 60 seconds. Later calls add 8 to whatever is
        // left: solving with 35 s left continues at 43, and Play Again resets it to 52 for 60.
        this.time += 8;
        // Share, level and skip stay hidden for the rest of the challenge; nothing in this class
        // shows them again.
        this.mShareLayout.setVisibility(View.GONE);
        this.mLayoutLevel.setVisibility(View.GONE);
        this.mSkipLayout.setVisibility(View.GONE);
        this.mLayoutTimer.setVisibility(View.VISIBLE);
        this.mTimerText.setTextColor(Color.BLACK);
        // Whatever the previous player held is released and replaced by the clock sound.
        this.mPlayer.release();
        this.mPlayer = MediaPlayer.create(this, R.raw.sclock);
        if (this.mPlayer.isPlaying()) {
        this.mPlayer.stop();
         }
        if (disabledSound==0) {
            this.mPlayer.start();
        }

        // A cancelled Timer takes no new tasks, so each start builds a new Timer and task; the
        // solve path and timerenddialogue cancel the old pair first.
        this.t = new Timer();
        this.task = new TimerTask() {

            public void run() {
                // Timer runs the task on its own thread, so each tick posts its work to the UI
                // thread before touching views or the player.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Below 10 the number is zero-padded and shown in red, e.g. 5 shows
                        // "00:05"; at 9 the player is swapped for the faster clock, which the
                        // restart check below then starts.
                        if (MainMonthDisplay.this.time < 10 && MainMonthDisplay.this.time >= 0) {
                            MainMonthDisplay.this.timeText = "0" + String.valueOf(MainMonthDisplay.this.time);
                            mTimerText.setTextColor(Color.RED);
                            if (MainMonthDisplay.this.time == 9) {
                                MainMonthDisplay.this.mPlayer.stop();
                                MainMonthDisplay.this.mPlayer.release();
                                MainMonthDisplay.this.mPlayer = MediaPlayer.create(MainMonthDisplay.this, R.raw.fastclock);

                            }
                        } else {
                            MainMonthDisplay.this.timeText = String.valueOf(MainMonthDisplay.this.time);
                        }
                        // Restarts the clock sound whenever it has finished, so it keeps looping
                        // for as long as the countdown runs.
                        if (!MainMonthDisplay.this.mPlayer.isPlaying()) {
                        if (disabledSound==0) {
                            MainMonthDisplay.this.mPlayer.start();
                        }
                         }
                        MainMonthDisplay.this.mTimerText.setText("00:"+MainMonthDisplay.this.timeText);  //Setting the timer label text here

                        // The value shown is read before the decrement, so starting at 60 the
                        // ticks show 60 down to 0, and the end dialog opens on the tick 60 seconds
                        // after the start.
                        if (MainMonthDisplay.this.time > 0) {
                            MainMonthDisplay.this.time--;
                        }
                        else if (MainMonthDisplay.this.time == 0) {
                            MainMonthDisplay.this.mTimerText.setText("00:00");
                            MainMonthDisplay.this.task.cancel();
                            MainMonthDisplay.this.mPlayer.stop();
                            MainMonthDisplay.this.timerenddialogue();
                        }
                    }
                });
            }
        };
        this.t.scheduleAtFixedRate(this.task, 0L, 1000);
    }

    /**
     * Ends a challenge run: silences the clock, cancels the countdown and shows the score in a
     * dialog with three choices.
     */
    public void timerenddialogue (){
        if (this.mPlayer.isPlaying()) {
            this.mPlayer.stop();
        }

            this.task.cancel();
            this.t.cancel();


            View promptView = LayoutInflater.from(this).inflate(R.layout.timerend, null);
            TextView timerScore = (TextView) promptView.findViewById(R.id.timerscore);
            timerScore.setText("You have scored " + this.finalScore + " Points");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptView);

            // Not cancelable, so the dialog can only be left through Quit, Play Again or Share.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    MainMonthDisplay.this.finish();
                }
            });

            alertDialogBuilder.setNegativeButton("Play Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Play Again resets the slot cursor, score and grids, sets time back to 52 so
                    // startTimer gives 60 seconds, and loads a new random question.
                    MainMonthDisplay.this.mPos = -1;
                    MainMonthDisplay.this.finalScore = 0;
                    MainMonthDisplay.this.gridContainer_key.removeAllViews();
                    MainMonthDisplay.this.gridContainer_ans.removeAllViews();
                    MainMonthDisplay.this.scoreNumber.setText(String.valueOf(MainMonthDisplay.this.finalScore));
                    MainMonthDisplay.this.time = 52;
                    MainMonthDisplay.this.startTimer();
                    MainMonthDisplay.this.loadGame(MainMonthDisplay.this.mGamePos,MainMonthDisplay.this.mTakeChallenge);
                    dialog.cancel();
                }
            });
            // Share draws the score image first and then closes the activity.
            alertDialogBuilder.setNeutralButton("Share", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    shareTextAsImage();
                    dialog.cancel();
                    finish();
                }
            });

            final AlertDialog alertD = alertDialogBuilder.create();

            alertD.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    // Buttons exist only once the dialog is shown, so colors are set here: button1
                    // is Quit (red), button2 Play Again (green), button3 Share (blue), all with
                    // white text.
                    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                    alertD.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);

                    alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Button) alertD.findViewById(android.R.id.button2)).setBackgroundDrawable(new ColorDrawable(Color.GREEN));
                    ((Button) alertD.findViewById(android.R.id.button1)).setBackgroundDrawable(new ColorDrawable(Color.RED));
                    ((Button) alertD.findViewById(android.R.id.button3)).setBackgroundDrawable(new ColorDrawable(Color.BLUE));
                }
            });

            alertD.show();
        }

}
