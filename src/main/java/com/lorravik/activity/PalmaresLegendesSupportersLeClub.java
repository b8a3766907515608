/*
 * Shows one club list whose heading, source XML, entry element and detail count all come from the
 * intent extras. The download and parsing happen in the onLoadStarted of a BackgroundTask started
 * by doWork, which stores lireListe's rows in the lignes field. onLoadFinished then shows them in
 * the list, or a toast when the field is null. On each resume the page is recorded as LeClub__
 * followed by the heading.
 */
package com.lorravik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravik.util.BackgroundTask;
import com.lorravik.util.Functions;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A list of the club, as the extras tell: "titre" its heading, "url" its XML, "categorie" the
 * element of each entry (&lt;nom/&gt; then &lt;detail/&gt; lines) and "index" how many detail lines a
 * row shows under the name.
 */
public class PalmaresLegendesSupportersLeClub extends Activity {

	/**
	 * Shared by the two callbacks: lireListe's result, null when the download or the parsing
	 * failed.
	 */
	private ArrayList<String> lignes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liste_club);
		final Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.titre)).setText(extras.getString("titre"));

		new BackgroundTask(this) {
			@Override
			public void onLoadStarted() {
				lignes = lireListe(extras.getString("url"), extras.getString("categorie"), extras.getInt("index"));
			}

			@Override
			public void onLoadFinished() {
				if (lignes != null) {
					((ListView) findViewById(R.id.liste)).setAdapter(new ArrayAdapter<String>(
							PalmaresLegendesSupportersLeClub.this, android.R.layout.simple_list_item_1, lignes));
				} else {
					Toast.makeText(PalmaresLegendesSupportersLeClub.this,
							"Problème de chargement des données.", Toast.LENGTH_SHORT).show();
				}
			}
		}.doWork();
	}

	/**
	 * @return one row per entry, its name then up to index detail lines; null when the list
	 *         cannot be loaded.
	 */
	static ArrayList<String> lireListe(String url, String categorie, int index) {
		NodeList entrees = Functions.getXmlElements(url, categorie);
		// A failed download or parse ends here with null, which onLoadFinished turns into the
		// error toast. A document with no matching entries gives an empty list instead, and no
		// toast.
		if (entrees == null)
			return null;
		ArrayList<String> lignes = new ArrayList<String>();
		for (int i = 0; i < entrees.getLength(); i++) {
			Element e = (Element) entrees.item(i);
			StringBuilder ligne = new StringBuilder(Functions.getXmlText(e, "nom"));
			// getElementsByTagName searches all descendants of the entry, in document order, not
			// only its direct children.
			NodeList details = e.getElementsByTagName("detail");
			// Stops at whichever runs out first, the details or index. With index 2 and three
			// details a row reads name, first detail, second detail; with index 0 or less it holds
			// the name alone.
			for (int j = 0; j < details.getLength() && j < index; j++)
				ligne.append('\n').append(details.item(j).getTextContent());
			lignes.add(ligne.toString());
		}
		return lignes;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The heading is read again from the intent, so a heading "Palmarès" is recorded as
		// "LeClub__Palmarès".
		AccueilActivity.sendAndSaveViewAnalytics(this, "LeClub__" + getIntent().getStringExtra("titre"));
	}
}
