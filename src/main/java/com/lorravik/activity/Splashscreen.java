/*
 * Launcher activity that stores, in a static flag, whether the device is online, then hands over
 * to the home screen and closes.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorravik.util.ChecKConnection;

/**
 * The launcher: notes whether the device is online, then opens the home screen.
 */
public class Splashscreen extends Activity {

	/**
	 * true when the device was online at the last check.
	 */
	public static boolean connected = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connected = new ChecKConnection(this).verifierconnexion();
		startActivity(new Intent(this, AccueilActivity.class));
		// Finishing here takes the launcher off the back stack, so Back from the home screen does
		// not return to it.
		finish();
	}
}
