/*
 * Builds a scrollable tab screen of eight club sections, each tab backed by an Intent to an
 * activity. Three activity classes are reused across six tabs and told apart by extras: a title, a
 * data feed address, a category name and an index. The tabs are added in display order, between
 * the delegate and shade setup and the final commit.
 */
package com.lorravik.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorravik.widget.ScrollableTabActivity;

public class LeClubTabHost extends ScrollableTabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDelegate(new SliderBarActivityDelegateImpl());
		setDefaultShade(0, 7);

		Intent i1 = new Intent(this, HistoireLeClub.class);
		addTab("Histoire", R.drawable.historique, i1);
		
		// This class also serves Légendes and Supporters, and only the extras differ, so a new
		// section of the same kind needs only a new Intent with its own titre, url, categorie and
		// index.
		Intent i2 = new Intent(this, PalmaresLegendesSupportersLeClub.class);
		i2.putExtra("titre", "Palmarès");
		i2.putExtra("url","http://www.lorravik-data.example/site/lorravik/le_club/Palmares/palmares.xml");
		i2.putExtra("categorie","Palmares");
		i2.putExtra("index", 1);
		addTab("Palmarès", R.drawable.palmaress, i2);
		
		Intent i3 = new Intent(this, PresidentsButeursEntraineursLeClub.class);
		i3.putExtra("titre", "Présidents");
		i3.putExtra("url","http://www.lorravik-data.example/site/lorravik/le_club/Presidents/presidents.xml");
		i3.putExtra("categorie","President");
		i3.putExtra("index", 1);
		addTab("Présidents", R.drawable.president, i3);

		Intent i4 = new Intent(this, PalmaresLegendesSupportersLeClub.class);
		i4.putExtra("titre", "Légendes");
		i4.putExtra("url","http://www.lorravik-data.example/site/lorravik/le_club/Legendes/legendes.xml");
		i4.putExtra("categorie","Legendes");
		i4.putExtra("index", 1);
		addTab("Légendes", R.drawable.legendes, i4);

		Intent i5 = new Intent(this, PresidentsButeursEntraineursLeClub.class);
		i5.putExtra("titre", "Entraineurs");
		i5.putExtra("url","http://www.lorravik-data.example/site/lorravik/le_club/Entraineurs/entraineurs.xml");
		i5.putExtra("categorie","Entraineurs");
		i5.putExtra("index", 3);
		addTab("Entraineurs", R.drawable.entraineur, i5);
		
		// Histoire and Local open their activities with no extras.
		Intent i6 = new Intent(this, LocalLeClub.class);
		addTab("Local", R.drawable.local, i6);
		
		Intent i7 = new Intent(this, PresidentsButeursEntraineursLeClub.class);
		i7.putExtra("titre", "Meilleurs Buteurs");
		i7.putExtra("url","http://www.lorravik-data.example/site/lorravik/le_club/MButeurs/MButeurs.xml");
		i7.putExtra("categorie","Buteurs");
		i7.putExtra("index", 2);
		addTab("Buteurs", R.drawable.buteurs, i7);

		Intent i8 = new Intent(this, PalmaresLegendesSupportersLeClub.class);
		i8.putExtra("titre", "Supporters");
		i8.putExtra("url","http://www.lorravik-data.example/site/lorravik/le_club/Supporters/supporters.xml");
		i8.putExtra("categorie","Supporters");
		i8.putExtra("index", 2);
		addTab("Supporters", R.drawable.supporters, i8);

		commit();

	}

	@Override
	public void onPause() {
		// System.gc() only asks the runtime to collect; it gives no guarantee that memory is
		// freed.
		System.gc();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * Passed to setDelegate so tab changes are reported with the selected index; no index triggers
	 * any action here.
	 */
	private class SliderBarActivityDelegateImpl extends SliderBarActivityDelegate {

		@Override
		protected void onTabChanged(int index) {
			switch (index) {
			case 2:
				break;

			}
		}

	}

}
