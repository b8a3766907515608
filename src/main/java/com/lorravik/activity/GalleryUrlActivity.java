/*
 * Lays out one ImageView per URL in the photos container and hands each one to the shared
 * BitmapManager, which fills it later.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorravik.widget.BitmapManager;

/**
 * Shows the photos whose URLs are in the "urls_gallry_photo" extra, one under the other.
 */
public class GalleryUrlActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		LinearLayout photos = (LinearLayout) findViewById(R.id.photos);
		String[] urls = getIntent().getStringArrayExtra("urls_gallry_photo");
		// Every photo is scaled to the display width and three quarters of it; a 1080-wide screen
		// gives 1080 × 810. With no extra, urls is null and the list stays empty.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		if (urls != null) {
			for (String url : urls) {
				ImageView photo = new ImageView(this);
				photos.addView(photo);
				BitmapManager.INSTANCE.loadBitmap(url, photo, width, width * 3 / 4);
			}
		}
	}
}
