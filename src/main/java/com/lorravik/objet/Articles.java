/*
 * Turns the news service's JSON array into article objects. Each one reads titre, texte and photo
 * as strings, and its date through Constants.setDate. parse wraps parseData and stamps every item
 * with the language it was requested in, since parseData reads none.
 */
package com.lorravik.objet;

import com.lorravik.webservice.Constants;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A news item, read from the news API's JSON array.
 */
public class Articles {

	private String titre;
	private String texte;
	private Date date;
	private String photo;
	private int langue;

	/**
	 * Reads the items and keeps the asked language on each.
	 */
	public static ArrayList<Articles> parse(String response, int langue) {
		ArrayList<Articles> articles = parseData(response);
		for (Articles a : articles)
			a.langue = langue;
		return articles;
	}

	/**
	 * @return the items of the response, or an empty list when it is null or unreadable.
	 */
	public static ArrayList<Articles> parseData(String response) {
		ArrayList<Articles> articles = new ArrayList<Articles>();
		try {
			JSONArray items = new JSONArray(response);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				Articles a = new Articles();
				// optString gives an empty string, not null, when the key is missing.
				a.titre = item.optString("titre");
				a.texte = item.optString("texte");
				a.date = Constants.setDate(item.optString("date"));
				a.photo = item.optString("photo");
				articles.add(a);
			}
		} catch (Exception e) {
			// Any failure, even on the last item, empties the list, so the result holds all items
			// or none.
			articles.clear();
		}
		return articles;
	}

	public String getTitre() { return titre; }

	public String getTexte() { return texte; }

	public Date getDate() { return date; }

	public String getPhoto() { return photo; }

	public int getLangue() { return langue; }
}
