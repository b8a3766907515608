/*
 * Shows the chants page from the app's assets in a full-screen WebView, and on every resume
 * records "Mediatheque__Chants" as the page seen, through the home screen's analytics helper.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The supporters' chants, a bundled page.
 */
public class ChansonActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView wv = new WebView(this);
		setContentView(wv);
		wv.loadUrl("file:///android_asset/chants.html");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AccueilActivity.sendAndSaveViewAnalytics(this, "Mediatheque__Chants");
	}
}
