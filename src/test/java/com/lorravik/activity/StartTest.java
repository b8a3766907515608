/*
 * Finds the launcher class from the package's launch intent, builds it with that intent and
 * expects it to finish during setup after starting the home screen. Each home button is then
 * clicked in turn on that same home activity, and next() returns the activity each click started.
 */
package com.lorravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a new user does: its launcher, found from the manifest, then each section
 * from the home screen.
 */
public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeWhoseButtonsOpenEachSection() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(splash.isFinishing());
		AccueilActivity home = next(AccueilActivity.class);

		home.findViewById(R.id.btnClub).performClick();
		LeClubTabHost club = next(LeClubTabHost.class);
		// The club host shows eight tabs and the media host three, with one bar child per tab.
		assertEquals(8, ((android.view.ViewGroup) club.findViewById(R.id.tabBar)).getChildCount());

		home.findViewById(R.id.btnMediatheque).performClick();
		MediathequeTabHost media = next(MediathequeTabHost.class);
		assertEquals(3, ((android.view.ViewGroup) media.findViewById(R.id.tabBar)).getChildCount());

		home.findViewById(R.id.btnInscription).performClick();
		next(InscriptionActivity.class);
	}
}
