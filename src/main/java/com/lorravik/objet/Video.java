/*
 * Builds video entries from the video list XML, keeping for each one its title, its duration text
 * and its YouTube id, as the strings the document holds.
 */
package com.lorravik.objet;

import com.lorravik.util.Functions;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A video, read from the video list:
 * &lt;video&gt;&lt;titre/&gt;&lt;duree/&gt;&lt;youtube/&gt;&lt;/video&gt;, where youtube is the video's YouTube id.
 */
public class Video {

	private String titreVideo;
	private String dureeVideo;
	private String youtube;

	/**
	 * @return the videos of the list at url, or null when it cannot be loaded.
	 */
	public ArrayList<Video> getVideo(String url) {
		NodeList list = Functions.getXmlElements(url, "video");
		if (list == null)
			return null;
		ArrayList<Video> videos = new ArrayList<Video>();
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			Video v = new Video();
			// A video that lacks one of these children keeps null in the matching field. The
			// lookup also searches nested descendants.
			v.titreVideo = Functions.getXmlText(e, "titre");
			v.dureeVideo = Functions.getXmlText(e, "duree");
			v.youtube = Functions.getXmlText(e, "youtube");
			videos.add(v);
		}
		return videos;
	}

	public String getTitreVideo() { return titreVideo; }

	public String getDureeVideo() { return dureeVideo; }

	public String getYoutube() { return youtube; }
}
