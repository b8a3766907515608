/*
 * Builds a three-tab media screen. Photos and Vidéos both open ListAlbumActivity, which reads the
 * int extra code: 0 loads photo albums and any other value loads videos. Chants opens
 * ChansonActivity.
 */
package com.lorravik.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorravik.widget.ScrollableTabActivity;

public class MediathequeTabHost extends ScrollableTabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setDelegate(new SliderBarActivityDelegateImpl());
		setDefaultShade(0, 7);
		
		Intent i1 = new Intent(this, ListAlbumActivity.class);
		i1.putExtra("code",0);
		addTab("Photos", R.drawable.photos, i1);
	
		Intent i2 = new Intent(this, ListAlbumActivity.class);
		// Any nonzero code selects videos, so 1 here switches ListAlbumActivity to the video feed
		// and the YouTube player.
		i2.putExtra("code",1);
		addTab("Vidéos", R.drawable.videos, i2);

		Intent i3 = new Intent(this, ChansonActivity.class);
		addTab("Chants", R.drawable.chants, i3);
		
		commit();
		
	}
	
	@Override
	public void onPause() {	
		System.gc();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
	
	private class SliderBarActivityDelegateImpl extends SliderBarActivityDelegate {
		 @Override
			protected void onTabChanged(int index) {
				switch (index) {
					case 2:
				}
			}
	}

}
