/*
 * Drives the club tab host through its tab bar. It checks the order of the tab titles and that the
 * first tab opens the history page without a click. List tabs must show their heading and rows of
 * a name followed by detail lines. A list that cannot load must show a toast. The local tab must
 * open a map when online, show a toast when no map app exists, and show another when offline.
 */
package com.lorravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LeClubTest extends AppTestBase {

	/**
	 * A new host per test; building it runs commit, which already opens tab 0.
	 */
	private final LeClubTabHost host = Robolectric.buildActivity(LeClubTabHost.class).setup().get();

	/**
	 * Clicks the bar's index-th tab and returns the activity now running inside the host.
	 */
	private Activity tab(int index) {
		((ViewGroup) host.findViewById(R.id.tabBar)).getChildAt(index).performClick();
		// The host's LocalActivityManager holds the tab activity the click has just started.
		return host.getLocalActivityManager().getCurrentActivity();
	}

	private static ListAdapter loadedList(Activity list) throws Exception {
		ListView liste = (ListView) list.findViewById(R.id.liste);
		// The adapter is set only once the list has loaded, so the test waits for it.
		waitFor(() -> liste.getAdapter() != null);
		return liste.getAdapter();
	}

	@Test
	public void tabsInOrderAndHistoireShowsItsPage() {
		// The titles must appear in exactly this order; the indexes used below (1, 3, 5, 6) depend
		// on it.
		String[] titres = { "Histoire", "Palmarès", "Présidents", "Légendes", "Entraineurs", "Local", "Buteurs", "Supporters" };
		ViewGroup bar = (ViewGroup) host.findViewById(R.id.tabBar);
		for (int i = 0; i < titres.length; i++)
			assertEquals(titres[i], ((TextView) bar.getChildAt(i)).getText().toString());
		// No click is needed here: tab 0 is open from creation, and its WebView is the first child
		// of the content view.
		WebView page = (WebView) ((ViewGroup) host.getLocalActivityManager().getCurrentActivity()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/histoire.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void listTabsShowHeadingAndEntriesWithTheirDetailLines() throws Exception {
		// Palmarès uses the base list class itself.
		Activity palmares = tab(1);
		assertEquals(PalmaresLegendesSupportersLeClub.class, palmares.getClass());
		assertEquals("Palmarès", ((TextView) palmares.findViewById(R.id.titre)).getText().toString());
		ListAdapter entries = loadedList(palmares);
		assertEquals(2, entries.getCount());
		// A name followed by one detail line, joined by \n, as lireListe builds each row.
		assertEquals("Championnat\n3 titres", entries.getItem(0));

		Activity buteurs = tab(6);
		// Buteurs runs the subclass, which behaves exactly like the base list class.
		assertEquals(PresidentsButeursEntraineursLeClub.class, buteurs.getClass());
		// The heading comes from the titre extra and need not match the tab's title.
		assertEquals("Meilleurs Buteurs", ((TextView) buteurs.findViewById(R.id.titre)).getText().toString());
		entries = loadedList(buteurs);
		// Each scorer row carries the name and two detail lines, so this list's index allows at
		// least two.
		assertEquals("Karim Haddad\n138 buts\n1989 - 2001", entries.getItem(0));
		assertEquals("Jean Morel\n97 buts\n2003 - 2012", entries.getItem(1));
	}

	@Test
	public void listThatFailsToLoadShowsToast() throws Exception {
		// Set before the click, so the Légendes download fails and the list falls back to the
		// error toast.
		unreachable();
		tab(3);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Problème de chargement des données.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void localShowsItsPageAndMapWhenConnected() {
		Activity local = tab(5);
		// The local tab loads its own page from the assets into its WebView.
		assertEquals("file:///android_asset/local.html",
				shadowOf((WebView) local.findViewById(R.id.wvLocal)).getLastLoadedUrl());
		local.findViewById(R.id.btnLocal).performClick();
		Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The button's click must start an activity whose data is a geo: URI with a query holding
		// the coordinates and the place's label.
		assertEquals("geo:0,0?q=36.879621,10.184326 (Parc B)", map.getData().toString());

		// With activity checking on, Robolectric fails a start that no installed activity can
		// handle, which leads to the no-map-app toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		local.findViewById(R.id.btnLocal).performClick();
		assertEquals(" Aucune application de cartes n'est installée. ", ShadowToast.getTextOfLatestToast());
		// Checking is turned off again so that it does not affect the offline step.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		offline();
		local.findViewById(R.id.btnLocal).performClick();
		// Offline, the click must start nothing and only ask the user to check the connection.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(" Veuillez vérifier votre connexion Internet. ", ShadowToast.getTextOfLatestToast());
	}
}
