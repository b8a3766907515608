/*
 * Home screen that opens the club, media library or registration section from its three buttons.
 * On every resume it logs "Accueil" and saves it as the last page viewed, through a static helper
 * that the other screens call with their own page names.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Home screen: one button for each section.
 */
public class AccueilActivity extends Activity {

	public static final String PREFERENCES = "analytics";
	public static final String DERNIERE_PAGE = "derniere_page";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accueil);
		ouvrir(R.id.btnClub, LeClubTabHost.class);
		ouvrir(R.id.btnMediatheque, MediathequeTabHost.class);
		ouvrir(R.id.btnInscription, InscriptionActivity.class);
	}

	/**
	 * Finds the button by its id and starts the section's activity on each click; section is final
	 * so that the anonymous listener can capture it.
	 */
	private void ouvrir(int bouton, final Class<?> section) {
		findViewById(bouton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AccueilActivity.this, section));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendAndSaveViewAnalytics(this, "Accueil");
	}

	/**
	 * Logs the page viewed and saves it as the last page viewed in the app's preferences.
	 */
	public static void sendAndSaveViewAnalytics(Activity activity, String page) {
		Log.i("Analytics", page);
		// Overwrites the single derniere_page key in the private "analytics" preferences, so only
		// the latest page is kept.
		activity.getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(DERNIERE_PAGE, page).commit();
	}
}
