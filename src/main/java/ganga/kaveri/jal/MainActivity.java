/*
 * Shows the picker list or jumps straight to a start screen, and both paths go through
 * openLanguage, which passes the language name to LangActivity as the "language" extra.
 */
package ganga.kaveri.jal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: the language picker. A language stored by LangActivity opens its start screen
 * directly, unless the "ChangeLang" extra asks for the list again.
 */
public class MainActivity extends ListActivity {
	/**
	 * Order matters, because a clicked row's position indexes this array directly: row 3 opens
	 * "Tamil".
	 */
	String[] languages = {"English", "Hindi", "Kannada", "Tamil", "Telugu", "Malayalam",
			"Marathi", "Gujarati", "Bangla", "Odia"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String stored = getSharedPreferences("Jalebi2", MODE_PRIVATE).getString("langstore", null);
		if (stored != null && !getIntent().getBooleanExtra("ChangeLang", false)) {
			openLanguage(stored);
			// Returns before any adapter is set, so a launch that forwards never builds the list.
			return;
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				languages));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		openLanguage(languages[position]);
	}

	void openLanguage(String language) {
		Intent i = new Intent(this, LangActivity.class);
		i.putExtra("language", language);
		startActivity(i);
		// Finishing drops the picker from the back stack, so back on the start screen does not
		// land here.
		finish();
	}
}
