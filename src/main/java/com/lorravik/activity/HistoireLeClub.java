/*
 * Shows the club's history page from the app's assets in a full-screen WebView, and records
 * "LeClub__Histoire" as the page seen on every resume.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The club's history, a bundled page.
 */
public class HistoireLeClub extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView wv = new WebView(this);
		setContentView(wv);
		wv.loadUrl("file:///android_asset/histoire.html");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AccueilActivity.sendAndSaveViewAnalytics(this, "LeClub__Histoire");
	}
}
