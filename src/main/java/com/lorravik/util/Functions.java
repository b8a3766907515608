/*
 * Helpers for blank-string checks and for XML fetched over HTTP. getXmlElements downloads with a
 * GET through WebClient and parses the whole answer with the platform's DOM parser; getXmlText
 * then reads one value from each element it returns.
 */
package com.lorravik.util;

import com.lorravik.webservice.Constants;
import com.lorravik.webservice.WebClient;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Functions {

	/**
	 * @return true when the string is null or holds only blanks.
	 */
	public static boolean isStringEmpty(String s) {
		// trim drops the surrounding whitespace, so " " or "\t" counts as empty, as null does.
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Downloads the XML document at url and gives its elements named tag, or null when the
	 * download or the parsing fails.
	 */
	public static NodeList getXmlElements(String url, String tag) {
		WebClient webClient = new WebClient(url, null);
		// On any failure the client keeps a null response. new StringReader(null) then throws
		// inside the try, so a failed download also comes back as null.
		webClient.execute(Constants.HTTP_METHOD_GET);
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(webClient.getStringResponse())))
					.getElementsByTagName(tag);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return the text of the first child element of e named tag, or null when there is none.
	 */
	public static String getXmlText(Element e, String tag) {
		NodeList l = e.getElementsByTagName(tag);
		// Takes the first match in document order among all descendants, not only direct children.
		return l.getLength() > 0 ? l.item(0).getTextContent() : null;
	}
}
