package ua.at.wallpapers;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the stand-in gallery site (stubs/server.py) once per JVM, and lets the main looper run
 * while the app's background tasks finish.
 */
public final class StandInSite {
	public static final File LOG = new File("target/site.log");

	public static synchronized void start() throws Exception {
		if (answers()) {
			return;
		}
		Process server = new ProcessBuilder("python3", "stubs/server.py")
				.redirectErrorStream(true).redirectOutput(LOG).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 100 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	private static boolean answers() {
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (IOException e) {
			return false;
		}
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
