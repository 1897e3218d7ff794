/*
 * Shows the per-language home screen: it records the language passed in by the launching intent,
 * labels three animated buttons in that language, and loads a banner ad. The play, challenge and
 * language buttons each start another screen and pass along the chosen language and the current
 * sound flag. Sound is toggled from the options menu, so the menu must be created before sound()
 * can update its icon. Back opens a custom exit dialog with quit, cancel and language options.
 */
package ganga.kaveri.jal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class LangActivity extends Activity {
	/**
	 * Language name from the "language" intent extra; it is the prefix of every langstr key and is
	 * forwarded to the next screens.
	 */
	String selLanguage;
	String app_name = "Jalebi 2";
	String tempselLangp;
	String tempselLangc;
	String tempselLangl;
	Animation anim;
	Animation adAnim;
	TextView exitText;
	RelativeLayout relative1;
	RelativeLayout relative2;
	RelativeLayout relative3;
	RelativeLayout relative4;
	RelativeLayout relative6;
	LinearLayout skipLayout;
	Menu menu;
	/**
	 * Only 0 or 1: sound() flips it, and every intent this screen starts carries it as the "sound"
	 * extra.
	 */
	int disableSound = 0;// initially sound enabled
	/**
	 * Keys are a language name plus a suffix: "p" for the play label, "t" for the challenge label
	 * and "l" for the language label, e.g. "Englishp" maps to "PLAY".
	 */
	HashMap<String, String> langstr = new HashMap<String, String>();
	private int mMyMoney = 0;
	private StartAppAd startAppAd = new StartAppAd(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActionBar is available only from Honeycomb onward, so older devices skip the black
		// action bar.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		}
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		setContentView(R.layout.transmain);

		AdView mAdView;
		mAdView = (AdView) findViewById(R.id.adView_main);
		// Marks the emulator as a test device so ad requests from it are served as test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		mAdView.loadAd(adRequest);

		anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce_anim);
		adAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_lr);
		adAnim.setRepeatMode(Animation.INFINITE);

		// Loads the default font first, then swaps in a different asset font on devices below
		// Lollipop.
		Typeface tf = Typeface.createFromAsset(getAssets(), "lhandw.ttf");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			tf = Typeface.createFromAsset(getAssets(), "fonts/fo.ttf");

		TextView tv1 = (TextView) findViewById(R.id.text1);
		tv1.setTypeface(tf);

		TextView tv2 = (TextView) findViewById(R.id.text2);
		tv2.setTypeface(tf);

		TextView tv3 = (TextView) findViewById(R.id.text3);
		tv3.setTypeface(tf);

		
		// Persists the chosen language under "langstore" in the private "Jalebi2" preferences;
		// commit() writes synchronously before the UI is built.
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Jalebi2",
				MODE_PRIVATE).edit();
		relative1 = (RelativeLayout) findViewById(R.id.but1);
		relative2 = (RelativeLayout) findViewById(R.id.but2);
		relative3 = (RelativeLayout) findViewById(R.id.but3);
		
		selLanguage = getIntent().getStringExtra("language");
		editor.putString("langstore", selLanguage);
		editor.commit();

		langstr.put("Kannadap", "ಆಡು");
		langstr.put("Kannadat", "ಚಾಲೆಂಜ್");
		langstr.put("Kannadal", "ಭಾಷೆ");

		langstr.put("Telugup", "ఆడు");
		langstr.put("Telugut", "ఛాలెంజ్");
		langstr.put("Telugul", "భాష");

		langstr.put("Banglap", "খেলা শুরু করুন");
		langstr.put("Banglat", "চ্যালেঞ্জ");
		langstr.put("Banglal", "ভাষা");

		langstr.put("Odiap", "\u0b16\u0b47\u0b32\u0b28\u0b4d\u0b24\u0b41");
		langstr.put("Odiat", "ଚେଲେଞ୍ଜ");
		langstr.put("Odial", "ଭାଷା");

		langstr.put("Gujaratip", "રમો");
		langstr.put("Gujaratit", "પડકાર");
		langstr.put("Gujaratil", "ભાષા");

		langstr.put("Malayalamp", "കളിക്കുക");
		langstr.put("Malayalamt", "വെല്ലുവിളിക്കുക");
		langstr.put("Malayalaml", "ഭാഷ");

		langstr.put("Tamilp", "தேடல்");
		langstr.put("Tamilt", "சவால்");
		langstr.put("Tamill", "மொழி மாற்ற");

		langstr.put("Marathip", "खेळा");
		langstr.put("Marathit", "आव्हान");
		langstr.put("Marathil", "भाषा");

		langstr.put("Englishp", "PLAY");
		langstr.put("Englisht", "CHALLENGE");
		langstr.put("Englishl", "LANGUAGE");
		
		langstr.put("Hindip", "खेल शुरू करें");
		langstr.put("Hindit", "चुनौती");
		langstr.put("Hindil", "भाषा");

		// With selLanguage "Tamil", the keys become "Tamilp", "Tamilt" and "Tamill", filling tv1,
		// tv2 and tv3 with the play, challenge and language labels.
		tempselLangp = selLanguage + "p";
		tempselLangc = selLanguage + "t";
		tempselLangl = selLanguage + "l";
		tv1.setText(langstr.get(tempselLangp));
		tv2.setText(langstr.get(tempselLangc));
		tv3.setText(langstr.get(tempselLangl));

		ImageView but1 = (ImageView) findViewById(R.id.ivSend);
		// Play opens the month display without the challenge flag, so it differs from the
		// challenge button only by the missing extra.
		but1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i1 = new Intent(LangActivity.this,
						MainMonthDisplay.class);
				Log.i("Vikram", "" + selLanguage);
				i1.putExtra("lang", selLanguage);
				i1.putExtra("sound", disableSound);
				startActivity(i1);

			}
		});

		ImageView but2 = (ImageView) findViewById(R.id.ivSend2);
		// Same target as play, but with "TakeChallenge" set to true.
		but2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(LangActivity.this,
						MainMonthDisplay.class);
				i.putExtra("lang", selLanguage);
				i.putExtra("TakeChallenge", true);
				i.putExtra("sound", disableSound);
				startActivity(i);

			}

		});

		ImageView but3 = (ImageView) findViewById(R.id.ivSend3);
		// Returns to the language picker with "ChangeLang" set; finish() removes this screen so
		// back does not return to the old language.
		but3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(LangActivity.this, MainActivity.class);
				i.putExtra("ChangeLang", true);
				i.putExtra("sound", disableSound);
				startActivity(i);
				finish();
			}
		});

	

	}
	public String giveDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy");
		return sdf.format(cal.getTime());

	}
	/**
	 * Replaces the default back action with a confirmation dialog built from the exitlayout view.
	 */
	@Override
	public void onBackPressed() {

		LayoutInflater li = LayoutInflater.from(this);
		View promptView = li.inflate(R.layout.exitlayout, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptView);
		// The button labels do not follow their slots: the positive slot reads CANCEL and only
		// closes the dialog, while the negative slot reads OK and ends the activity.
		alertDialogBuilder.setPositiveButton("CANCEL",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});
		alertDialogBuilder.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
						

					}
				});
		// The neutral button does the same as the language button: it opens the picker with
		// "ChangeLang" and finishes this screen.
		alertDialogBuilder.setNeutralButton("Languages",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(LangActivity.this,
								MainActivity.class);
						i.putExtra("ChangeLang", true);
						i.putExtra("sound", disableSound);
						startActivity(i);
						finish();

					}
				});

		AlertDialog alertD = alertDialogBuilder.create();
		// The buttons exist only once the dialog is shown, so they are styled in onShow rather
		// than on the builder.
		alertD.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
						Color.WHITE);
				alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
						Color.WHITE);
				alertD.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
						Color.WHITE);
				alertD.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				// button2 is the negative slot (OK, quit) and gets red; button1 is the positive
				// slot (CANCEL) and gets green; button3 is the neutral slot (Languages) and gets
				// blue.
				Button dialogButton = (Button) alertD
						.findViewById(android.R.id.button2);
				dialogButton.setBackgroundDrawable(new ColorDrawable(Color.RED));
				Button dialogButton1 = (Button) alertD
						.findViewById(android.R.id.button1);
				dialogButton1
						.setBackgroundDrawable(new ColorDrawable(Color.GREEN));

				Button dialogButton3 = (Button) alertD
						.findViewById(android.R.id.button3);
				dialogButton3
						.setBackgroundDrawable(new ColorDrawable(Color.BLUE));
			}
		});

		alertD.show();

	}
	/**
	 * Runs on first display and on every return from another screen, so the three buttons bounce
	 * again each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		relative1.setVisibility(View.VISIBLE);
		relative1.startAnimation(anim);
		relative2.setVisibility(View.VISIBLE);
		relative2.startAnimation(anim);
		relative3.setVisibility(View.VISIBLE);
		relative3.startAnimation(anim);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_m, menu);
		// Kept so sound() can look up the mute item and change its icon later.
		this.menu = menu;

		return true;
	}
	public void showLove() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareText = "Now download the best " + selLanguage
				+ " game here.  Its amazing!";
		String shareBody = "https://play.google.com/store/apps/details?id="
				+ getPackageName();
		shareBody = shareText + shareBody;
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	/**
	 * Opens this app's store page; if no installed app can handle the link, it shows a toast
	 * instead of crashing.
	 */
	public void showLike() {
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
				+ getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Toggles disableSound between 0 and 1 and sets the icon to show the action that is now
	 * available: the unmute icon while sound is off and the mute icon while it is on. The new
	 * value only reaches screens started after the toggle.
	 */
	public void sound() {
		MenuItem mut = menu.findItem(R.id.mute);
		if (disableSound == 0) {
			Toast.makeText(this, " Game sounds are now disabled!",
					Toast.LENGTH_SHORT).show();
			disableSound = 1;
			mut.setIcon(getResources().getDrawable(R.drawable.unmute));

		} else {
			Toast.makeText(this, " Game sounds are now enabled!",
					Toast.LENGTH_SHORT).show();
			disableSound = 0;
			mut.setIcon(getResources().getDrawable(R.drawable.mute));

		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Share, rate and mute are handled here and return true; any other item falls through to
		// the default handling.
		switch (item.getItemId()) {

		case R.id.share_app_menu:
			showLove();
			return true;
		case R.id.rate_menu:
			showLike();
			return true;
		case R.id.mute:
			sound();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
	@Override
	protected void onStop() {
		super.onStop();

	}
	
	
}
