/*
 * Asks the system ConnectivityManager about the active network, using the context given to the
 * constructor.
 */
package com.lorravik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class ChecKConnection {

	private Context context;

	public ChecKConnection(Context c) {
		context = c;
	}

	/**
	 * @return true when the active network is CONNECTED, false otherwise.
	 */
	public boolean verifierconnexion() {
		ConnectivityManager connexion = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connexion.getActiveNetworkInfo();
		// No active network gives null, and so false; a network that is still connecting, not yet
		// CONNECTED, also gives false.
		return netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED;
	}
}
