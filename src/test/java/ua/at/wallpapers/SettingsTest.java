/*
 * Checks that the nastreka screen keeps its seek bar value. When touch tracking stops, the value
 * is saved as a string under Nickname in the mysettings preferences. A new instance reads the
 * saved value back into the bar and its label. A second test checks that NastoikiActivity's
 * options menu holds the settings item.
 */
package ua.at.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Menu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import ua.at.wallpapers.ui.nastreka;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void releasingTheBarSavesItsValueAndReopeningShowsIt() {
		nastreka screen = Robolectric.buildActivity(nastreka.class).setup().get();
		SeekBar bar = (SeekBar) screen.findViewById(R.id.seekBar1);
		TextView value = (TextView) screen.findViewById(R.id.textView12);
		// A fresh screen with nothing saved shows 10 in both the label and the bar.
		assertEquals("10", value.getText().toString());
		assertEquals(10, bar.getProgress());

		bar.setProgress(42);
		assertEquals("42", value.getText().toString());
		// Preferences are checked only after onStopTrackingTouch, which the test calls itself
		// because no real touch takes place.
		screen.onStopTrackingTouch(bar);
		assertEquals("42", screen.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
				.getString("Nickname", null));

		nastreka again = Robolectric.buildActivity(nastreka.class).setup().get();
		assertEquals("42", ((TextView) again.findViewById(R.id.textView12)).getText().toString());
		assertEquals(42, ((SeekBar) again.findViewById(R.id.seekBar1)).getProgress());
	}

	@Test
	public void settingsScreenMenuHoldsTheSettingsItem() {
		NastoikiActivity screen = Robolectric.buildActivity(NastoikiActivity.class).setup().get();
		// An in-memory menu that the activity fills through onCreateOptionsMenu.
		Menu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertEquals(screen.getString(R.string.menu_settings),
				menu.findItem(R.id.menu_settings).getTitle().toString());
	}
}
