/*
 * Launches MainActivity with the MAIN/LAUNCHER intent and prints each picker row without asserting
 * anything. With no stored language, the list is shown rather than skipped.
 */
package ganga.kaveri.jal;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does and prints what its first screen lists. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity picker = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ListAdapter list = picker.getListView().getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(list.getItem(i));
		}
	}
}
