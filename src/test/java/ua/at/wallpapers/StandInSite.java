package ua.at.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the stand-in gallery site (stubs/server.py) once per JVM, and lets the main looper run
 * while the app's background tasks finish.
 */
public final class StandInSite {
	public static final File LOG = new File("target/site.log");
	private static Process server;

	public static synchronized void start() throws Exception {
		if (answers()) {
			return;
		}
		server = new ProcessBuilder("python3", "stubs/server.py")
				.redirectErrorStream(true).redirectOutput(LOG).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 100 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	/** Stops the site that start() started, so that requests to it fail. */
	public static synchronized void stop() throws InterruptedException {
		server.destroy();
		server.waitFor();
	}

	private static boolean answers() {
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The sample feed as the app receives it: EntityUtils reads a body with no charset as ISO-8859-1. */
	public static String feed() throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/site/load/0-0-0-1-20")),
				StandardCharsets.ISO_8859_1);
	}

	/** The next intent that the screen starts, or null if it starts none within ten seconds. */
	public static Intent nextStarted(Activity screen) throws InterruptedException {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Idles the main looper until the condition holds, for ten seconds at most. */
	public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
