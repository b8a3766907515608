/*
 * Base class of the app's Robolectric tests. Before each test it makes the StandInServer, built
 * once from stubs/data and shared by every test, the JVM's HTTP proxy. It also offers helpers that
 * wait while idling the main looper, take the activity the app has just started, and make the
 * network look offline or unreachable.
 */
package com.lorravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorravik.stubs.StandInServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric with the stand-in server as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static, so the server and whatever it remembers last across all the tests of a run.
	 */
	static StandInServer server;

	@Before
	public void startStandIn() throws Exception {
		if (server == null)
			server = new StandInServer(new File("stubs/data"));
		server.useAsProxy();
	}

	/** Idles the main looper until the condition holds, for 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten seconds from the first check; past that the assertion fails the test.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Idling runs whatever has been posted to the main looper, such as BitmapManager's
			// image handoff, so the condition can become true.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Builds the activity that the app started last, which must be of the given class. */
	static <T extends Activity> T next(Class<T> type) {
		// Reading the next started intent consumes it, so each call looks at a newer start.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ChecKConnection reports false.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Points the HTTP proxy at a closed port, so that every call fails. */
	public static void unreachable() throws Exception {
		// Port 0 asks the system for a free port. Closing it at once leaves nothing listening
		// there, so every call through the proxy is refused.
		java.net.ServerSocket s = new java.net.ServerSocket(0);
		System.setProperty("http.proxyPort", "" + s.getLocalPort());
		s.close();
	}
}
