package com.lorravik.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.mopub.mobileads.MoPubView;

/**
 * Club premises screen. It shows a bundled HTML page and a button that opens the location in a
 * maps app.
 */
public class LocalLeClub extends Activity {

	/**
	 * Déclaration des vues et deux variables latitude et longitude utilisées
	 * à la clique du bouton pour afficher l'emplacement du local.
	 */
	private WebView wv;
	/**
	 * Used only in the geo URI built by the button.
	 */
	private double longitude = 10.184326;
	private double latitude = 36.879621;
	private MoPubView moPubView;


	@Override
	public void onCreate(final Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.local);
		
		loadMoPubAd();

		wv = (WebView) findViewById(R.id.wvLocal);
		
		wv.setScrollContainer(false);
		final WebSettings webSettings = wv.getSettings();
		// JavaScript is enabled for the bundled local.html page.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		wv.loadUrl("file:///android_asset/local.html");

		Button btn = (Button) findViewById(R.id.btnLocal);

		// la clique du bouton ouvre une application de cartes qui affiche
		// l'emplacement du local
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// This overwrites the static Splashscreen.connected flag, which other screens also
				// read. The flag is then checked on the next line.
				verifierConnexion();

				if (Splashscreen.connected == true) {
					// Builds "geo:0,0?q=36.879621,10.184326 (Parc B)", a search centred on the
					// coordinates with a label. If no app handles geo URIs, a toast says so.
					Intent googleMaps = new Intent(
							android.content.Intent.ACTION_VIEW, Uri
									.parse("geo:0,0?q=" + latitude + ","
											+ longitude
											+ " (Parc B)"));

					try {
						startActivity(googleMaps);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(LocalLeClub.this,
								" Aucune application de cartes n'est installée. ",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(LocalLeClub.this,
							" Veuillez vérifier votre connexion Internet. ",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}
	
	/**
	 * La méthode <code>verifierConnexion</code> teste la connexion à Internet
	 */
	private void verifierConnexion() {
		final ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = connect.getActiveNetworkInfo();

		// Only the CONNECTED state counts as online.
		if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
			Splashscreen.connected = true;

		} else {
			Splashscreen.connected = false;
		}
	}
	
	
	/**
	 * La méthode <code>loadMoPubAd</code>, permet de charger les annonces
	 * publicitaires issues du serveur MoPub via la vue <code>moPubview </code>.
	 */
	private void loadMoPubAd() {

		moPubView = (MoPubView) findViewById(R.id.adview);

		moPubView.setAdUnitId(getString(R.string.adunit_id));
		moPubView.loadAd();

	}

	/**
	 * La méthode <code>onDestroy</code> qui permet de détruire ressources
	 * utilisé par l'ensemble des annonces publicitaires
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		moPubView.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AccueilActivity.sendAndSaveViewAnalytics(this, "LeClub__Local");
	}

}
