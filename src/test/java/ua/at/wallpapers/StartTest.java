/*
 * Checks what StartActiviity does at launch. When online, it toasts network_yas with the
 * connection state, POSTs to the site's load path and opens ParentGroupGridView with the response
 * body in the xml extra, then finishes. With no active network, or with the site stopped, it
 * toasts network_not and starts nothing. The server log written by StandInSite is used to confirm
 * the request method and path.
 */
package ua.at.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ua.at.wallpapers.group.ParentGroupGridView;
import ua.at.wallpapers.ui.StartActiviity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void site() throws Exception {
		StandInSite.start();
	}

	@Test
	public void onlineToastsAndOpensTheGroupsWithThePostedFeed() throws Exception {
		StartActiviity start = Robolectric.buildActivity(StartActiviity.class).setup().get();
		Intent next = StandInSite.nextStarted(start);
		assertNotNull(next);

		// The toast appends the connection text after three spaces.
		assertEquals(start.getString(R.string.network_yas) + "   Mobile connected",
				ShadowToast.getTextOfLatestToast());
		assertEquals(ParentGroupGridView.class.getName(), next.getComponent().getClassName());
		// feed() decodes the file as ISO-8859-1, matching how the app reads the body, so the
		// strings compare equal.
		assertEquals(StandInSite.feed(), next.getStringExtra("xml"));
		// The server writes each request line to LOG, so this confirms the POST method and the
		// path.
		assertTrue(new String(Files.readAllBytes(StandInSite.LOG.toPath()))
				.contains("\"POST /load/0-0-0-1-20 "));
		assertTrue(start.isFinishing());
	}

	@Test
	public void offlineOrUnreachableSiteToastsNoNetworkAndOpensNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the second case can restore a working network.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		toastsNoNetworkAndOpensNothing();

		shadowOf(cm).setActiveNetworkInfo(online);
		// The finally block restarts the site even if the check fails, so later tests in this JVM
		// find it running.
		StandInSite.stop();
		try {
			toastsNoNetworkAndOpensNothing();
		} finally {
			StandInSite.start();
		}
	}

	private static void toastsNoNetworkAndOpensNothing() throws Exception {
		StartActiviity start = Robolectric.buildActivity(StartActiviity.class).setup().get();
		String noNetwork = start.getString(R.string.network_not);
		// Waits up to ten seconds for the no-network text in particular, not just any toast.
		assertTrue(StandInSite.idleUntil(() -> noNetwork.equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
