/*
 * Runs one BackgroundTask, one Worker and one ProgressTraitment, each overriding both callbacks to
 * record the thread it ran on. Online, every start must run off the main thread and every finish
 * on it; offline, no callback may run. Results are read from the two lists only after waits, since
 * the work ends asynchronously.
 */
package com.lorravik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.lorravik.activity.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * BackgroundTask, Worker and ProgressTraitment: the work off the main thread, then its end on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/** The threads that ran onLoadStarted, and those that ran onLoadFinished. */
	private final List<Thread> started = new ArrayList<Thread>();
	private final List<Thread> finished = new ArrayList<Thread>();

	/**
	 * All three are started before anything is checked, so their callbacks may arrive in any
	 * order. The tests count and compare threads, not order.
	 */
	private void runAll() throws Exception {
		new BackgroundTask(context) {
			public void onLoadStarted() { started.add(Thread.currentThread()); }
			public void onLoadFinished() { finished.add(Thread.currentThread()); }
		}.doWork();
		new Worker(context) {
			public void onLoadStarted() { started.add(Thread.currentThread()); }
			public void onLoadFinished() { finished.add(Thread.currentThread()); }
		}.doWork();
		new ProgressTraitment(context) {
			public void onLoadStarted() { started.add(Thread.currentThread()); }
			public void onLoadFinished() { finished.add(Thread.currentThread()); }
		}.DoTraitemnt("Chargement...", "");
	}

	@Test
	public void onlineEachRunsItsWorkOffTheMainThreadThenFinishesOnIt() throws Exception {
		runAll();
		// Waits until the third onLoadFinished has been recorded on the main thread.
		AppTestBase.waitFor(() -> finished.size() == 3);
		assertEquals(3, started.size());
		assertEquals(3, finished.size());
		// Entry i of started need not belong to the same object as entry i of finished, but every
		// entry is checked, so the pairing does not matter.
		for (int i = 0; i < 3; i++) {
			assertNotEquals(Looper.getMainLooper().getThread(), started.get(i));
			assertEquals(Looper.getMainLooper().getThread(), finished.get(i));
		}
	}

	@Test
	public void offlineEachShowsItsToastAndRunsNothing() throws Exception {
		AppTestBase.offline();
		runAll();
		// The sleep lets any background thread reach its callback, and idle() runs whatever was
		// posted to the main looper. A zero count then means nothing ran, not that nothing has run
		// yet.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, started.size() + finished.size());
		// One toast per object, all with the same text, and no dialog is left showing, including
		// ProgressTraitment's.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Veuillez vérifier votre connexion Internet!", ShadowToast.getTextOfLatestToast());
		assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}
}
