/*
 * Plays one YouTube video in a full-screen WebView by loading the embed page for the id in the
 * intent's EXTRA_YOUTUBE_ID extra, with JavaScript enabled before the load.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lorravik.webservice.Constants;

/**
 * Plays a YouTube video, given by its id, in YouTube's embed page.
 */
public class YoutubeVideoPlayerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView wv = new WebView(this);
		wv.getSettings().setJavaScriptEnabled(true);
		setContentView(wv);
		wv.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(Constants.EXTRA_YOUTUBE_ID));
	}
}
