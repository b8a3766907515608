package com.lorravik.activity;

/**
 * The Présidents, Entraineurs and Buteurs lists: their data are like the Palmarès ones.
 */
public class PresidentsButeursEntraineursLeClub extends PalmaresLegendesSupportersLeClub {
}
