/*
 * Exercises the media section through MediathequeTabHost under Robolectric. tab() builds the host
 * on first use, clicks a child of its tab bar and returns the activity that the host's
 * LocalActivityManager now shows. The tests then read that tab's grid, build cells straight from
 * its adapter and tap items, using next() to get the activity the tap started. Network states come
 * from the unreachable() and offline() helpers of AppTestBase.
 */
package com.lorravik.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorravik.webservice.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MediathequeTest extends AppTestBase {

	private static final String PHOTOS = "http://www.lorravik-data.example/site/lorravik/mediatheque/photos/";

	/**
	 * Null at the start of each test, since JUnit makes a new instance for every test. The first
	 * tab() call sets it and later calls reuse it.
	 */
	private MediathequeTabHost host;

	/**
	 * Clicking the index-th child of the tab bar switches tabs, so index follows the bar's order:
	 * 0 photos, 1 videos, 2 chants, as the tests below check.
	 */
	private Activity tab(int index) {
		if (host == null)
			host = Robolectric.buildActivity(MediathequeTabHost.class).setup().get();
		((ViewGroup) host.findViewById(R.id.tabBar)).getChildAt(index).performClick();
		return host.getLocalActivityManager().getCurrentActivity();
	}

	private static GridView loadedGrid(Activity list) throws Exception {
		GridView grid = (GridView) list.findViewById(R.id.gridviewCaric);
		// The adapter is set only once the list has loaded, so reading it before this wait could
		// give null.
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	/**
	 * Throws if the cell's image has no drawable, or one that is not a BitmapDrawable.
	 */
	private static Bitmap shown(View cell) {
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable()).getBitmap();
	}

	@Test
	public void photosShowAlbumsWhoseTapOpensTheirPhotos() throws Exception {
		GridView grid = loadedGrid(tab(0));
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Derby d'automne", ((TextView) cell.findViewById(R.id.titre)).getText().toString());
		assertEquals("2026-10-04", ((TextView) cell.findViewById(R.id.date)).getText().toString());
		// Waits until the downloaded picture, 200 pixels wide, is in the cell.
		waitFor(() -> shown(cell).getWidth() == 200);

		// Album 0 holds two photos, so the gallery gets both URLs in order and shows one view per
		// photo; album 1 below holds one.
		grid.performItemClick(null, 0, 0);
		GalleryUrlActivity gallery = next(GalleryUrlActivity.class);
		assertArrayEquals(new String[] { PHOTOS + "derby/1.png", PHOTOS + "derby/2.png" },
				gallery.getIntent().getStringArrayExtra("urls_gallry_photo"));
		assertEquals(2, ((ViewGroup) gallery.findViewById(R.id.photos)).getChildCount());

		grid.performItemClick(null, 1, 1);
		assertArrayEquals(new String[] { PHOTOS + "entrainement.png" },
				next(GalleryUrlActivity.class).getIntent().getStringArrayExtra("urls_gallry_photo"));
	}

	@Test
	public void videosShowThumbnailsWhoseTapPlaysTheVideo() throws Exception {
		GridView grid = loadedGrid(tab(1));
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Les buts de la saison", ((TextView) cell.findViewById(R.id.titre)).getText().toString());
		assertEquals("5:10", ((TextView) cell.findViewById(R.id.date)).getText().toString());
		waitFor(() -> shown(cell).getWidth() == 200);

		// Tapping the second video passes its id to the player, which loads the embed page built
		// from that id.
		grid.performItemClick(null, 1, 1);
		YoutubeVideoPlayerActivity player = next(YoutubeVideoPlayerActivity.class);
		assertEquals("vid002", player.getIntent().getStringExtra(Constants.EXTRA_YOUTUBE_ID));
		WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/vid002", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void tabsInOrderAndChantsShowsItsPage() {
		// tab(2) must run first, because it is what creates host, which the loop reads directly.
		WebView page = (WebView) ((ViewGroup) tab(2).findViewById(android.R.id.content)).getChildAt(0);
		String[] titres = { "Photos", "Vidéos", "Chants" };
		for (int i = 0; i < titres.length; i++)
			assertEquals(titres[i], ((TextView) ((ViewGroup) host.findViewById(R.id.tabBar)).getChildAt(i)).getText().toString());
		assertEquals("file:///android_asset/chants.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void albumsFailingToLoadOrOfflineShowToasts() throws Exception {
		unreachable();
		tab(0);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Problème de chargement des données.", ShadowToast.getTextOfLatestToast());

		offline();
		tab(1);
		// Asserted with no wait, so the offline toast must appear while the tab is being opened.
		assertEquals("Erreur de connexion.", ShadowToast.getTextOfLatestToast());
	}
}
