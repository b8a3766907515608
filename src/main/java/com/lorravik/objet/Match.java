/*
 * Builds photo albums from the album list XML. Each album element gives a title, a date, a cover
 * path and the paths of its photos in document order. getMatch is an instance method, yet it fills
 * and returns new Match objects and leaves the one it is called on untouched.
 */
package com.lorravik.objet;

import com.lorravik.util.Functions;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A photo album, read from the album list:
 * &lt;album&gt;&lt;titre/&gt;&lt;date/&gt;&lt;photo/&gt;&lt;url/&gt;...&lt;/album&gt;, where photo is the cover and each
 * url a photo, as paths under url_base_img.
 */
public class Match {

	private String titreMatch;
	private String date_match;
	private String photoMatch;
	private String[] urlsPhotos;

	/**
	 * @return the albums of the list at url, or null when it cannot be loaded.
	 */
	public ArrayList<Match> getMatch(String url) {
		NodeList albums = Functions.getXmlElements(url, "album");
		if (albums == null)
			return null;
		ArrayList<Match> matchs = new ArrayList<Match>();
		for (int i = 0; i < albums.getLength(); i++) {
			Element e = (Element) albums.item(i);
			Match m = new Match();
			// A missing child leaves that field null. The search also reaches nested descendants,
			// so the first titre found anywhere inside the album is used.
			m.titreMatch = Functions.getXmlText(e, "titre");
			m.date_match = Functions.getXmlText(e, "date");
			m.photoMatch = Functions.getXmlText(e, "photo");
			NodeList urls = e.getElementsByTagName("url");
			// Sized from the url count, so an album without url elements gets an empty array,
			// never null.
			m.urlsPhotos = new String[urls.getLength()];
			for (int j = 0; j < urls.getLength(); j++)
				m.urlsPhotos[j] = urls.item(j).getTextContent();
			matchs.add(m);
		}
		return matchs;
	}

	public String getTitreMatch() { return titreMatch; }

	public String getDate_match() { return date_match; }

	public String getPhotoMatch() { return photoMatch; }

	public String[] getUrlsPhotos() { return urlsPhotos; }
}
