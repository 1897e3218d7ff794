/*
 * Exercises the game screen the way the app reaches it: each test builds a start screen for a
 * language, presses a button and builds MainMonthDisplay from the intent that button started.
 * setUp makes every sound a one-second clip and records each MediaPlayer created, so tests can see
 * which sounds are playing and which players were released. The "Jalebi2" preferences carry state
 * between screens and runs: one key per language name holds the question position, and "score"
 * holds the saved total. Answers are given by clicking key tiles, and the challenge timer is
 * driven by real sleeps followed by idling the main looper.
 */
package ganga.kaveri.jal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game screen, opened from the start screen's buttons on the shipped questions. */
@RunWith(RobolectricTestRunner.class)
public class MainMonthDisplayTest {
	/**
	 * Every MediaPlayer the game creates, in creation order, so played() can search them and tests
	 * can check that old players reached END.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// The host has no audio decoder: every raw sound is a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// The 0 is the preparation delay, so preparing a clip completes at once.
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		// This is the same file the activities use, so values seeded here are what the game reads
		// on creation.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Jalebi2", Context.MODE_PRIVATE);
	}

	/** Opens the start screen of the language and presses one of its buttons. */
	private MainMonthDisplay open(String language, int button, boolean mute) {
		LangActivity start = Robolectric.buildActivity(LangActivity.class,
				new Intent().putExtra("language", language)).setup().get();
		// Muting on the start screen is what changes the "sound" extra the game receives.
		if (mute) {
			shadowOf(start).clickMenuItem(R.id.mute);
		}
		start.findViewById(button).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(MainMonthDisplay.class, intent).setup().get();
	}

	private MainMonthDisplay play(String language) {
		return open(language, R.id.ivSend, false);
	}

	private void tap(MainMonthDisplay game, String piece) {
		// Takes the first enabled tile with that text, and used tiles are disabled, so a repeated
		// letter goes to its next copy. The test fails if no copy is left.
		for (int i = 0; i < game.gridContainer_key.getChildCount(); i++) {
			Button tile = (Button) game.gridContainer_key.getChildAt(i);
			if (tile.isEnabled() && tile.getText().toString().equals(piece)) {
				tile.performClick();
				return;
			}
		}
		fail("no tile " + piece);
	}

	private void answer(MainMonthDisplay game) {
		// Iterates over a copy, because the last tap moves to the next question and the list may
		// change while the loop runs.
		for (String piece : new ArrayList<String>(game.AnswerKeyList)) {
			tap(game, piece);
		}
	}

	/** Fills every slot, starting with a tile that is not the first piece. */
	private void answerWrong(MainMonthDisplay game) {
		int slots = game.AnswerKeyList.size();
		for (int i = 0, placed = 0; placed < slots; i++) {
			Button tile = (Button) game.gridContainer_key.getChildAt(i % game.gridContainer_key.getChildCount());
			boolean first = placed == 0;
			if (tile.isEnabled() && !(first && tile.getText().toString().equals(game.AnswerKeyList.get(0)))) {
				tile.performClick();
				placed++;
			}
		}
	}

	private String text(MainMonthDisplay game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int background(View view) {
		// This is the resource the background was made from: red_but_bk marks a wrong answer and
		// green_but_bk a hinted slot.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private boolean played(int sound) {
		for (ShadowMediaPlayer player : players) {
			// Only a player still STARTED counts, so a sound that was stopped or released before
			// the check reads as not played.
			if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	/** Waits for the challenge timer's next tick and runs it. */
	private void tick() throws InterruptedException {
		// Sleeps in real time instead of advancing the looper clock, then idles so whatever the
		// tick posted to the main thread runs.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void press(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstQuestionThenResumedPositionScoreAndLevel() {
		MainMonthDisplay game = play("English");
		// English starts at position 0 with 102 questions and a 3-letter answer among 4 tiles, and
		// offers one hint, since the hint count is the slot count minus two.
		assertEquals("Frozen water", text(game, R.id.ques_title));
		assertEquals(102, game.mQuestions.size());
		assertEquals("0", text(game, R.id.main_score));
		assertEquals("1", text(game, R.id.main_level));
		assertEquals(" x 1", text(game, R.id.main_clue));
		assertEquals(3, game.gridContainer_ans.getChildCount());
		assertEquals(4, game.gridContainer_key.getChildCount());
		// Opening the game saves the position for the language at once.
		assertEquals(0, prefs.getInt("English", -1));

		// Seeded values are picked up on creation: Hindi resumes at question 50 and shows 1300,
		// while the level stays 1.
		prefs.edit().putInt("Hindi", 50).putInt("score", 1300).commit();
		MainMonthDisplay hindi = play("Hindi");
		assertEquals(hindi.mQuestions.get(50), text(hindi, R.id.ques_title));
		assertEquals("1300", text(hindi, R.id.main_score));
		assertEquals("1", text(hindi, R.id.main_level));
	}

	@Test
	public void rightAnswerScoresSavesAndMovesOn() {
		MainMonthDisplay game = play("Hindi");
		answer(game);
		// A full answer with no hint scores 500, plays fullmark and saves the next position. From
		// position 0 that position is 101 (compare positionStepsThenWrapsAtSizeMinusTwo).
		assertEquals(500, game.finalScore);
		assertTrue(played(R.raw.fullmark));
		assertEquals(101, prefs.getInt("Hindi", -1));
		assertEquals(game.mQuestions.get(101), text(game, R.id.ques_title));
		// The shown score and the saved "score" change only after delayed work, so the looper is
		// advanced ten seconds first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("500", text(game, R.id.main_score));
		assertEquals(500, prefs.getInt("score", 0));
		for (ShadowMediaPlayer player : players) {
			// Every player except the current mPlayer must have been released, so old sound
			// players do not pile up.
			assertTrue(player == shadowOf(game.mPlayer) || player.getState() == ShadowMediaPlayer.State.END);
		}
	}

	@Test
	public void wrongAnswerTurnsRedVibratesUnlessMutedAndCloseClears() {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// The muted case runs first because the vibrator service is shared, and after the unmuted
		// case it would already be vibrating.
		answerWrong(open("Tamil", R.id.ivSend, true));
		assertFalse(shadowOf(vibrator).isVibrating());

		MainMonthDisplay game = play("Tamil");
		int slots = game.AnswerKeyList.size();
		answerWrong(game);
		for (int i = 0; i < slots; i++) {
			assertEquals(R.drawable.red_but_bk, background(game.gridContainer_ans.getChildAt(i)));
		}
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(0, game.finalScore);

		// crossbutton is an id held by the game. Clearing keeps the slot count but empties the
		// slots, re-enables every tile and sets the hint counter to slots minus two.
		game.findViewById(game.crossbutton).performClick();
		assertEquals(slots, game.gridContainer_ans.getChildCount());
		assertEquals("", ((Button) game.gridContainer_ans.getChildAt(0)).getText().toString());
		assertEquals(" x " + (slots - 2), text(game, R.id.main_clue));
		for (int i = 0; i < game.gridContainer_key.getChildCount(); i++) {
			assertTrue(game.gridContainer_key.getChildAt(i).isEnabled());
		}
		// After clearing, a full correct answer still earns 500, so the wrong try cost nothing.
		answer(game);
		assertEquals(500, game.finalScore);
	}

	@Test
	public void hintFillsTheNextSlotAndLowersTheScore() {
		MainMonthDisplay game = play("English");
		View clue = game.findViewById(R.id.but_clue);
		clue.performClick();
		Button slot = (Button) game.gridContainer_ans.getChildAt(0);
		assertEquals("I", slot.getText().toString());
		assertEquals(R.drawable.green_but_bk, background(slot));
		assertEquals(" x 0", text(game, R.id.main_clue));
		assertEquals(null, clue.getAnimation());

		clue.performClick();
		assertEquals("", ((Button) game.gridContainer_ans.getChildAt(1)).getText().toString());
		tap(game, "C");
		tap(game, "E");
		assertEquals(200, game.finalScore);
		assertTrue(played(R.raw.success));
		assertFalse(played(R.raw.fullmark));
	}

	@Test
	public void skipAsksThenCostsTwoHundredAndMovesOn() {
		MainMonthDisplay game = play("Kannada");
		game.findViewById(R.id.but_skip).performClick();
		// Negative cancels the skip. Positive charges 200 even if the score goes below zero, and
		// it moves on and saves the position as a right answer would.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(game.mQuestions.get(0), text(game, R.id.ques_title));
		assertEquals(0, game.finalScore);

		game.findViewById(R.id.but_skip).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(-200, game.finalScore);
		assertEquals("-200", text(game, R.id.main_score));
		assertEquals(game.mQuestions.get(101), text(game, R.id.ques_title));
		assertEquals(101, prefs.getInt("Kannada", -1));
	}

	@Test
	public void challengeTimerAddsTimeEndsAndPlaysAgain() throws Exception {
		// Seeded at position 7 with 1300: challenge mode must move neither value, and it counts
		// its own score from 0.
		prefs.edit().putInt("Telugu", 7).putInt("score", 1300).commit();
		MainMonthDisplay game = open("Telugu", R.id.ivSend2, false);
		// The challenge starts at 60 seconds, shows the timer button instead of skip, and plays
		// sclock through mPlayer.
		assertEquals("00:60", text(game, R.id.main_timer));
		assertEquals(View.VISIBLE, game.findViewById(R.id.but_timer).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.but_skip).getVisibility());
		assertTrue(played(R.raw.sclock));
		assertEquals(7, prefs.getInt("Telugu", -1));
		ShadowMediaPlayer clock = shadowOf(game.mPlayer);

		answer(game);
		assertEquals(500, game.finalScore);
		// A right answer releases the clock player, and once delayed work runs it adds 7 seconds,
		// taking 60 to 67.
		assertEquals(ShadowMediaPlayer.State.END, clock.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("00:67", text(game, R.id.main_timer));
		assertEquals(7, prefs.getInt("Telugu", -1));
		assertEquals(1300, prefs.getInt("score", 0));

		// time is set directly to reach the end quickly. At 9, one tick shows 00:09 in red and
		// switches to fastclock.
		game.time = 9;
		tick();
		assertEquals("00:09", text(game, R.id.main_timer));
		assertEquals(Color.RED, ((TextView) game.findViewById(R.id.main_timer)).getCurrentTextColor());
		assertTrue(played(R.raw.fastclock));

		game.time = 0;
		// At 0, the tick shows 00:00 and opens the end dialog with finalScore.
		tick();
		assertEquals("00:00", text(game, R.id.main_timer));
		AlertDialog end = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("You have scored 500 Points", ((TextView) end.findViewById(R.id.timerscore)).getText().toString());

		// Negative restarts the challenge with score 0 and 60 seconds. Neutral, below, shares the
		// challenge text through a chooser and finishes.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", text(game, R.id.main_score));
		assertEquals("00:60", text(game, R.id.main_timer));

		game.time = 0;
		tick();
		press(AlertDialog.BUTTON_NEUTRAL);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(text(game, R.id.share_dummy_text).contains("Challenge"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void shareWritesTheScoreAsAJpegAndOpensTheChooser() throws Exception {
		// The share text uses the saved "score", not finalScore.
		prefs.edit().putInt("score", 2500).commit();
		MainMonthDisplay game = play("Gujarati");
		game.findViewById(R.id.but_share).performClick();
		assertEquals("I have scored 2500 points in Jalebi 2 game , beat me if you can !", text(game, R.id.share_dummy_text));
		Intent chooser = shadowOf(game).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		// The image is written at the root of external storage. Its first two bytes, FF D8, are
		// the JPEG start marker.
		File image = new File(Environment.getExternalStorageDirectory(), "ImageAfterAddingText.jpg");
		assertEquals("file://" + image.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		FileInputStream in = new FileInputStream(image);
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		// The layout drawn for the image is hidden again afterwards.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.dummy_layout_for_share).getVisibility());
	}

	@Test
	public void menuSharesAndRates() {
		MainMonthDisplay game = play("Malayalam");
		// Inflates the game's menu into a RoboMenu so item titles can be read.
		Menu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		assertEquals("Rate", menu.findItem(R.id.rate_menu).getTitle().toString());
		shadowOf(game).clickMenuItem(R.id.share_app_menu);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Now download the best Malayalam game here."));

		// The market intent resolves to nothing with checks on, so rate falls back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(game).clickMenuItem(R.id.rate_menu);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialShowsOnARightAnswerAfterFiveLoads() {
		MainMonthDisplay game = play("Marathi");
		// Four right answers leave addcount at 5 with an ad loaded. The fifth shows it, and
		// because the stub closes at once, a loaded ad afterwards means onAdClosed loaded a new
		// one and reset addcount to 1.
		for (int i = 0; i < 4; i++) {
			answer(game);
		}
		assertEquals(5, game.addcount);
		assertTrue(game.mInterstitialAd.isLoaded());
		answer(game);
		assertEquals(1, game.addcount);
		assertTrue(game.mInterstitialAd.isLoaded());
	}

	@Test
	public void backStopsSoundAndTimerAndLeaves() throws Exception {
		// In challenge mode mPlayer is playing the clock. Back stops it and finishes, and a later
		// tick must not change the timer text.
		MainMonthDisplay game = open("Odia", R.id.ivSend2, false);
		assertTrue(game.mPlayer.isPlaying());
		game.onBackPressed();
		assertFalse(game.mPlayer.isPlaying());
		assertTrue(game.isFinishing());
		String shown = text(game, R.id.main_timer);
		tick();
		assertEquals(shown, text(game, R.id.main_timer));

		MainMonthDisplay help = play("Bangla");
		// showHelp is called directly, and its dialog must hold the hHelp view.
		help.showHelp();
		assertTrue(ShadowAlertDialog.getLatestDialog().findViewById(R.id.hHelp) != null);
	}

	@Test
	public void positionStepsThenWrapsAtSizeMinusTwo() {
		// Seeded at 99, one answer steps to 100 and the next wraps to 1 instead of 101, so
		// question 100 is not shown after it.
		prefs.edit().putInt("English", 99).commit();
		MainMonthDisplay game = play("English");
		answer(game);
		assertEquals(100, prefs.getInt("English", -1));
		answer(game);
		assertEquals(1, prefs.getInt("English", -1));
		assertNotEquals(game.mQuestions.get(100), text(game, R.id.ques_title));
	}

	@Test
	public void scoreFallsWithEachHintAndStopsAtTheLastStep() {
		MainMonthDisplay game = play("English");
		// numLet is forced to 5. Each getScore call returns the next lower step, so calling it
		// changes state, and after reaching 50 it stays at 50.
		game.numLet = 5;
		int[] steps = {200, 100, 70, 50, 50};
		for (int step : steps) {
			assertEquals(step, game.getScore().intValue());
		}
	}
}
