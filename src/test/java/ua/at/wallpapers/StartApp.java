package ua.at.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.at.wallpapers.ui.StartActiviity;

/**
 * The start command, not a test: starts the stand-in site, then the app from its launcher screen
 * under Robolectric, opens each screen that it starts and prints what it shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		StandInSite.start();
		Activity screen = Robolectric.buildActivity(StartActiviity.class).setup().get();
		while (screen != null) {
			Activity shown = screen;
			System.out.println("== " + shown.getClass().getSimpleName());
			Intent[] next = new Intent[1];
			StandInSite.idleUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null
					|| grid(shown) != null);
			if (ShadowToast.shownToastCount() > 0) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			ShadowToast.reset();
			ListAdapter grid = grid(shown);
			for (int i = 0; grid != null && i < grid.getCount(); i++) {
				System.out.println("tile: " + grid.getItem(i));
			}
			screen = next[0] == null ? null : (Activity) Robolectric.buildActivity(
					Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
					next[0]).setup().get();
		}
	}

	private static ListAdapter grid(Activity screen) {
		GridView grid = (GridView) screen.findViewById(R.id.gridView1_bir);
		return grid == null ? null : grid.getAdapter();
	}
}
