/*
 * Process-wide image loader, held in a single enum constant. It shows a cached bitmap at once;
 * otherwise it shows the placeholder while one of three worker threads downloads and scales the
 * image. A finished bitmap is cached by URL and handed to the view on the main thread, but only if
 * imageViews still maps that view to the same URL, so the last loadBitmap call for a view wins.
 */
package com.lorravik.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URL off the main thread, and keeps them in a cache.
 */
public enum BitmapManager {
	INSTANCE;

	/**
	 * Keyed by URL alone: a URL cached at one size is returned at that size even when a later call
	 * asks for another width and height.
	 */
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/** The url that each view was last given: a recycled view must not show an older image. */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three downloads run at once; further requests wait in the pool's queue.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private Bitmap placeholder;

	public void setPlaceholder(Bitmap bmp) {
		placeholder = bmp;
	}

	public void loadBitmap(final String url, final ImageView imageView, final int width, final int height) {
		// Recorded before the cache check, so even a cache hit supersedes a download still pending
		// for this view.
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// While placeholder is unset this passes null and the view shows nothing until the
		// download ends.
		imageView.setImageBitmap(placeholder);
		pool.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = downloadBitmap(url, width, height);
				// A failed download leaves the placeholder and caches nothing, so the next request
				// for this URL tries again.
				if (bmp == null)
					return;
				cache.put(url, bmp);
				// Views may only be changed on the main thread, so the result is posted to the
				// main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	private Bitmap downloadBitmap(String url, int width, int height) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// Scales to exactly width × height without keeping the aspect ratio: an 800 × 800
			// image asked at 1080 × 810 comes out 1080 × 810.
			return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
		} catch (Exception e) {
			return null;
		}
	}
}
