/*
 * Robolectric tests walk the screens against the local site, which is started once for the class.
 * Each test builds an activity from an intent, waits through loaded for its grid's adapter, and
 * reads the tiles with tiles. It then taps with tap and takes the started intent from nextStarted,
 * which serves as the input for the next screen. The helpers share no state; each of them finds
 * the grid by gridView1_bir.
 */
package ua.at.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ua.at.wallpapers.group.GroupGridView;
import ua.at.wallpapers.group.ParentGroupGridView;
import ua.at.wallpapers.ui.ImageGridActivity;
import ua.at.wallpapers.ui.SearchActivity;

/** Jobs 2 to 6 on the stand-in site, each screen started with the intent the previous one sent. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * The expected intent extras are built from this prefix, as in BLOG + "sea".
	 */
	private static final String BLOG = "http://gallery.example/blog/";

	/**
	 * start returns at once if something already answers on port 80, so later classes in the same
	 * JVM reuse the running server.
	 */
	@BeforeClass
	public static void site() throws Exception {
		StandInSite.start();
	}

	/**
	 * setup runs create, start and resume, so onCreate has launched its AsyncTask before this
	 * returns. Results appear only as the main looper is idled.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits for the grid's adapter to change from the one given, and returns the new one. */
	private static ListAdapter loaded(Activity screen, ListAdapter before) throws Exception {
		GridView grid = (GridView) screen.findViewById(R.id.gridView1_bir);
		// The before check matters when a screen swaps adapters: after a search click, the old
		// adapter still being set must not count as loaded. If ten seconds pass first, the
		// assertion fails.
		assertTrue(StandInSite.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter() != before));
		return grid.getAdapter();
	}

	private static List<String> tiles(Activity screen, ListAdapter adapter) {
		GridView grid = (GridView) screen.findViewById(R.id.gridView1_bir);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes ImageGroupAdapter inflate a fresh row for each index.
			View tile = adapter.getView(i, null, grid);
			// Every tile must carry a decoded bitmap, so an image the adapter failed to download
			// fails the test here.
			assertNotNull(((BitmapDrawable) ((ImageView) tile.findViewById(R.id.imageView))
					.getDrawable()).getBitmap());
			names.add(((TextView) tile.findViewById(R.id.textView)).getText().toString());
		}
		return names;
	}

	private static Intent tap(Activity screen, int position) throws Exception {
		GridView grid = (GridView) screen.findViewById(R.id.gridView1_bir);
		// The GroupGridView and ImageGridActivity listeners read only the position, so no tile
		// view is passed.
		grid.performItemClick(null, position, position);
		Intent next = StandInSite.nextStarted(screen);
		assertNotNull(next);
		return next;
	}

	private static ParentGroupGridView groups(String xml) {
		// The feed goes in the xml extra, the same extra StartTest finds in the intent
		// StartActiviity sends.
		return open(ParentGroupGridView.class, new Intent(RuntimeEnvironment.getApplication(),
				ParentGroupGridView.class).putExtra("xml", xml));
	}

	@Test
	public void groupsGridShowsTheFeedsGroupsThenDropsThePleaseWaitDialog() throws Exception {
		ParentGroupGridView screen = groups(StandInSite.feed());
		// Captured straight after setup, while loading is still running, so this is the
		// please-wait spinner; once the grid loads it must be hidden and its fragment removed.
		Dialog pleaseWait = ShadowDialog.getLatestDialog();
		assertTrue(pleaseWait instanceof ProgressDialog);
		ListAdapter adapter = loaded(screen, null);
		assertEquals(Arrays.asList("Nature", "Cities"), tiles(screen, adapter));
		assertFalse(pleaseWait.isShowing());
		assertNull(screen.getSupportFragmentManager().findFragmentByTag("fragment_edit_name"));
	}

	@Test
	public void openingAGroupShowsItsSubgroupsAndATapHandsOnItsPages() throws Exception {
		ParentGroupGridView screen = groups(StandInSite.feed());
		loaded(screen, null);
		// Position 1 is Cities, the second feed group.
		Intent group = tap(screen, 1);
		assertEquals(GroupGridView.class.getName(), group.getComponent().getClassName());

		GroupGridView subgroups = open(GroupGridView.class, group);
		assertEquals(Arrays.asList("Night", "Bridge"), tiles(subgroups, loaded(subgroups, null)));
		// Position 1 here is Bridge, so the extras must name the bridge pages.
		Intent wallpapers = tap(subgroups, 1);
		assertEquals(ImageGridActivity.class.getName(), wallpapers.getComponent().getClassName());
		assertEquals(BLOG + "bridge-thumbs", wallpapers.getStringExtra("thumbImagUrl"));
		assertEquals(BLOG + "bridge", wallpapers.getStringExtra("imagUrl"));
	}

	@Test
	public void searchFiltersEverySubgroupIgnoringCase() throws Exception {
		ParentGroupGridView screen = groups(StandInSite.feed());
		loaded(screen, null);
		screen.findViewById(R.id.normal).performClick();
		Intent next = StandInSite.nextStarted(screen);
		assertNotNull(next);

		SearchActivity search = open(SearchActivity.class, next);
		ListAdapter all = loaded(search, null);
		// Before any query the search screen lists the subgroups of all groups in feed order:
		// those of Nature, then those of Cities.
		assertEquals(Arrays.asList("Forest", "Sea", "Night", "Bridge"), tiles(search, all));

		((EditText) search.findViewById(R.id.editText1)).setText("E");
		search.findViewById(R.id.normal).performClick();
		ListAdapter filtered = loaded(search, all);
		assertEquals(Arrays.asList("Forest", "Sea", "Bridge"), tiles(search, filtered));
		// Position 1 of the filtered grid is Sea, so the sea pages are handed on.
		Intent wallpapers = tap(search, 1);
		assertEquals(BLOG + "sea-thumbs", wallpapers.getStringExtra("thumbImagUrl"));
		assertEquals(BLOG + "sea", wallpapers.getStringExtra("imagUrl"));

		((EditText) search.findViewById(R.id.editText1)).setText("zzz");
		search.findViewById(R.id.normal).performClick();
		// A query that matches nothing still installs a new, empty adapter, which is why loaded
		// can wait for a change.
		assertEquals(0, loaded(search, filtered).getCount());
	}

	@Test
	public void wallpapersShowTheFirstMessagesThumbnailsAndATapViewsTheFullImage() throws Exception {
		ImageGridActivity screen = open(ImageGridActivity.class, new Intent()
				.putExtra("thumbImagUrl", BLOG + "forest-thumbs").putExtra("imagUrl", BLOG + "forest"));
		// Tiles are numbered from 1 by ImageGridActivity, so two thumbnails give 1 and 2.
		assertEquals(Arrays.asList("1", "2"), tiles(screen, loaded(screen, null)));
		Intent view = tap(screen, 0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Tap 0 opens entry 0 of the parser's image URL list as a view intent.
		assertEquals("http://gallery.example/img/forest-1.png", view.getDataString());
	}

	@Test
	public void wallpapersOfPagesThatCannotBeReadToastNoNetwork() throws Exception {
		ImageGridActivity screen = open(ImageGridActivity.class, new Intent()
				.putExtra("thumbImagUrl", BLOG + "missing-thumbs").putExtra("imagUrl", BLOG + "missing"));
		// onPostExecute shows the toast and sets the adapter in the same call, so once the toast
		// exists the empty adapter is in place as well.
		assertTrue(StandInSite.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(screen.getString(R.string.network_not), ShadowToast.getTextOfLatestToast());
		assertEquals(0, loaded(screen, null).getCount());
	}

	@Test
	public void backAsksAndOnlyYesLeaves() throws Exception {
		ParentGroupGridView screen = groups(StandInSite.feed());
		loaded(screen, null);
		// The exit prompt has to be answered; the dialog delivers button clicks through a handler
		// message, so the looper is idled before each check.
		screen.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.network_exit),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void parsingReadsTagsIgnoringCaseAndKeepsWhatPrecedesAnError() throws Exception {
		// Tag names are written in both cases, subgroup tags sit inside A's group, and the input
		// ends in an unclosed tag. A and B must still both come through.
		ParentGroupGridView screen = groups("<feed><gp_name>A<gp_background>http://gallery.example/img/sea.png"
				+ "</gp_background><Groups_Name>A1</Groups_Name><groups_background>"
				+ "http://gallery.example/img/sea.png</groups_background><groups_image_url>u1"
				+ "</groups_image_url><groups_thumbs_image_url>t1</groups_thumbs_image_url></gp_name>"
				+ "<GP_NAME>B<GP_BACKGROUND>http://gallery.example/img/night.png</GP_BACKGROUND></GP_NAME><broken");
		assertEquals(Arrays.asList("A", "B"), tiles(screen, loaded(screen, null)));
		Intent group = tap(screen, 0);
		// Group A's lists must hold exactly the one subgroup nested inside it.
		assertEquals(Arrays.asList("A1"), group.getStringArrayListExtra("groupName"));
		assertEquals(Arrays.asList("t1"), group.getStringArrayListExtra("groupThumbImagUrl"));
	}

	@Test
	public void htmlParserDecodesPagesAsWindows1251() {
		// The expected title is Unicode text, so the page's bytes must be decoded with the right
		// charset for it to match.
		HTMLParser page = new HTMLParser(BLOG + "forest", RuntimeEnvironment.getApplication());
		assertEquals("Обои: forest", page.getDoc().title());
	}
}
