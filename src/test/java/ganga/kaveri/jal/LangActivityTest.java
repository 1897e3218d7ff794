/*
 * Drives the launcher and the start screen together under Robolectric, passing each intent one
 * activity fires into the next activity it builds. The picker and the start screen share the
 * "Jalebi2" preferences, so building a start screen stores its language, and a later launch in the
 * same test sees it. Button, menu and back-dialog tests read the intents the start screen fires,
 * including the "lang", "sound", "TakeChallenge" and "ChangeLang" extras the other screens depend
 * on.
 */
package ganga.kaveri.jal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The launcher's picker and the start screen of a language, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class LangActivityTest {

	/**
	 * Clicks a row, checks that the picker finished, then builds LangActivity from the exact
	 * intent the picker started. Building that screen is what writes "langstore", so each call
	 * also changes what the next plain launch does.
	 */
	private LangActivity pick(int position) {
		MainActivity picker = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The row view is null, which is enough because onListItemClick reads only the position.
		picker.getListView().performItemClick(null, position, position);
		assertTrue(picker.isFinishing());
		Intent next = shadowOf(picker).getNextStartedActivity();
		return Robolectric.buildActivity(LangActivity.class, next).setup().get();
	}

	/**
	 * Returns the next intent the click started, or null if it started nothing.
	 */
	private Intent clicked(LangActivity start, int id) {
		start.findViewById(id).performClick();
		return shadowOf(start).getNextStartedActivity();
	}

	private void press(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		// Idles the main looper so that work the button click posted runs before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickerListsTheLanguagesAndOpensTheChosenOne() {
		MainActivity picker = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = picker.getListView();
		// Ten rows, with the first and last checked, pin down the array order that the click
		// positions rely on.
		assertEquals(10, list.getCount());
		assertEquals("English", list.getItemAtPosition(0));
		assertEquals("Odia", list.getItemAtPosition(9));

		LangActivity start = pick(3);
		assertEquals("Tamil", start.getIntent().getStringExtra("language"));
	}

	@Test
	public void storedLanguageSkipsThePickerUnlessChangeLang() {
		// pick(2) builds the Kannada start screen, which stores it, so the next plain launch must
		// finish and forward to "Kannada".
		pick(2);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals("Kannada", shadowOf(again).getNextStartedActivity().getStringExtra("language"));

		// With ChangeLang set, the stored language is ignored and the full list is shown again.
		MainActivity change = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("ChangeLang", true)).setup().get();
		assertFalse(change.isFinishing());
		assertNull(shadowOf(change).getNextStartedActivity());
		assertEquals(10, change.getListView().getCount());
	}

	@Test
	public void labelsFollowTheLanguageWhichIsStoredAndButtonsBounce() {
		LangActivity tamil = pick(3);
		// The labels come from the chosen language, and the English pick below gives PLAY and
		// LANGUAGE for the same views.
		assertEquals("தேடல்", ((TextView) tamil.findViewById(R.id.text1)).getText().toString());
		assertEquals("சவால்", ((TextView) tamil.findViewById(R.id.text2)).getText().toString());
		assertEquals("மொழி மாற்ற", ((TextView) tamil.findViewById(R.id.text3)).getText().toString());
		assertEquals("Tamil", tamil.getSharedPreferences("Jalebi2", 0).getString("langstore", null));
		assertTrue(tamil.anim.hasStarted());
		// The bounce may already have been taken off relative3, so either no animation or the
		// shared anim is accepted.
		assertTrue(tamil.relative3.getAnimation() == null || tamil.relative3.getAnimation() == tamil.anim);

		LangActivity english = pick(0);
		assertEquals("PLAY", ((TextView) english.findViewById(R.id.text1)).getText().toString());
		assertEquals("LANGUAGE", ((TextView) english.findViewById(R.id.text3)).getText().toString());
	}

	@Test
	public void playChallengeAndLanguageButtons() {
		LangActivity start = pick(1);
		Intent play = clicked(start, R.id.ivSend);
		assertEquals(MainMonthDisplay.class.getName(), play.getComponent().getClassName());
		assertEquals("Hindi", play.getStringExtra("lang"));
		// sound is 0 while the game is not muted. Muting changes it to 1 (see
		// menuSharesRatesAndMutes).
		assertEquals(0, play.getIntExtra("sound", -1));
		assertFalse(play.getBooleanExtra("TakeChallenge", false));

		Intent challenge = clicked(start, R.id.ivSend2);
		assertEquals("Hindi", challenge.getStringExtra("lang"));
		assertTrue(challenge.getBooleanExtra("TakeChallenge", false));

		// The language button reopens the picker with ChangeLang, so the stored choice cannot skip
		// it, and it finishes the start screen.
		Intent language = clicked(start, R.id.ivSend3);
		assertEquals(MainActivity.class.getName(), language.getComponent().getClassName());
		assertTrue(language.getBooleanExtra("ChangeLang", false));
		assertTrue(start.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		LangActivity stay = pick(0);
		stay.onBackPressed();
		// Positive keeps the screen, negative finishes it without starting anything, and neutral
		// finishes it and opens the picker with ChangeLang.
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		assertFalse(stay.isFinishing());

		stay.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(stay.isFinishing());
		assertNull(shadowOf(stay).getNextStartedActivity());

		// A fresh start screen is built because the first one is already finishing.
		LangActivity languages = pick(0);
		languages.onBackPressed();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(languages.isFinishing());
		assertTrue(shadowOf(languages).getNextStartedActivity().getBooleanExtra("ChangeLang", false));
	}

	@Test
	public void menuSharesRatesAndMutes() {
		// Position 8 is "Bangla", the name the share text must carry.
		LangActivity start = pick(8);
		shadowOf(start).clickMenuItem(R.id.share_app_menu);
		Intent chooser = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Now download the best Bangla game here."));
		assertTrue(text, text.endsWith("details?id=ganga.kaveri.jal"));

		shadowOf(start).clickMenuItem(R.id.rate_menu);
		assertEquals(Intent.ACTION_VIEW, shadowOf(start).getNextStartedActivity().getAction());
		// With activity checks on, a start whose intent resolves to nothing throws, so the second
		// rate press takes the toast path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(start).clickMenuItem(R.id.rate_menu);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		shadowOf(start).clickMenuItem(R.id.mute);
		assertEquals(" Game sounds are now disabled!", ShadowToast.getTextOfLatestToast());
		// Muting also swaps the menu icon to the unmute drawable.
		assertEquals(R.drawable.unmute, shadowOf(start.menu.findItem(R.id.mute).getIcon()).getCreatedFromResId());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// While muted, the start screen passes sound 1 to the game, and unmuting below brings it
		// back to 0.
		assertEquals(1, clicked(start, R.id.ivSend2).getIntExtra("sound", -1));

		shadowOf(start).clickMenuItem(R.id.mute);
		assertEquals(" Game sounds are now enabled!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, clicked(start, R.id.ivSend).getIntExtra("sound", -1));
	}

	@Test
	public void giveDateIsToday() throws Exception {
		Calendar parsed = Calendar.getInstance();
		// The text must parse with "EEE, MMM d, yyyy", and only year and day of year are compared,
		// so the time of day does not matter.
		parsed.setTime(new SimpleDateFormat("EEE, MMM d, yyyy").parse(pick(0).giveDate()));
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR), parsed.get(Calendar.YEAR));
		assertEquals(today.get(Calendar.DAY_OF_YEAR), parsed.get(Calendar.DAY_OF_YEAR));
	}
}
