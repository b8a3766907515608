/*
 * Fetches pages of news articles: each method fills a list of query parameters, hands it with a
 * URL to a WebClient, runs a GET and turns the response string into Articles. The getNews
 * overloads target NEWS_URL and parse with the language, while getNewsAutreSport takes the URL
 * from the caller.
 */
package com.lorravik.webservice;

import com.lorravik.objet.Articles;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsParser {


	/**
	 * Replaced at the start of each getNews call; getNewsAutreSport builds its own local list.
	 */
	private ArrayList<NameValuePair> parameters;

	public final String	KEY_GUIDE_EQ = Constants.EQUIPE_GUID;

	public final String KEY_LANGUE = Constants.LANGUE_PARAM;

	public final String KEY_PAGE = Constants.PAGE_PARAM;


	public ArrayList<Articles> getNews(int page, int langue, int equipeId, String date) {	

		parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair(KEY_PAGE, "" + page));

		parameters.add(new BasicNameValuePair(KEY_LANGUE, "" + langue));

		parameters.add(new BasicNameValuePair(KEY_GUIDE_EQ, "" + equipeId));

		// String concatenation turns a null date into the text "null", so the parameter is still
		// sent.
		parameters.add(new BasicNameValuePair(Constants.DATE_PARAM, "" + date));

		WebClient webClient = new WebClient(Constants.NEWS_URL, parameters);

		webClient.execute(Constants.HTTP_METHOD_GET);

		return Articles.parse(webClient.getStringResponse(), langue);

	}


	public ArrayList<Articles> getNews(int page, int langue, int equipeId) {	

		parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair(KEY_PAGE, "" + page));

		parameters.add(new BasicNameValuePair(KEY_LANGUE, "" + langue));

		parameters.add(new BasicNameValuePair(KEY_GUIDE_EQ, "" + equipeId));

		WebClient webClient = new WebClient(Constants.NEWS_URL, parameters);

		webClient.execute(Constants.HTTP_METHOD_GET);

		return Articles.parse(webClient.getStringResponse(), langue);

	}
	public ArrayList<Articles> getNewsAutreSport(String url, int langue, int page) {	
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The guid_equipe value is fixed at 1 here, and the response goes through parseData
		// without the language.
		parameters.add(new BasicNameValuePair(KEY_GUIDE_EQ, "" + 1));
		parameters.add(new BasicNameValuePair(KEY_LANGUE, "" + langue));
		parameters.add(new BasicNameValuePair(KEY_PAGE, "" + page));
		WebClient webClient = new WebClient(url, parameters);
		webClient.execute(Constants.HTTP_METHOD_GET);
		return Articles.parseData(webClient.getStringResponse());
	}	
}
