/*
 * Calls NewsParser against the news data that the test setup serves. Each call's result becomes
 * one string of titles, so order and paging show in a single assertion.
 */
package com.lorravik.webservice;

import static org.junit.Assert.assertEquals;

import com.lorravik.activity.AppTestBase;
import com.lorravik.objet.Articles;

import java.util.ArrayList;

import org.junit.Test;

public class NewsParserTest extends AppTestBase {

	/**
	 * Each article adds its title, then its language with no separator, then a semicolon.
	 */
	private static String titres(ArrayList<Articles> articles) {
		StringBuilder s = new StringBuilder();
		for (Articles a : articles)
			s.append(a.getTitre()).append(a.getLangue()).append(';');
		return s.toString();
	}

	@Test
	public void newsOfTeamLanguageAndPageNewestFirst() {
		NewsParser parser = new NewsParser();
		// Page 1 gives five articles, newest first; page 2 of the same query gives the two that
		// are left.
		assertEquals("Actualité 71;Actualité 61;Actualité 51;Actualité 41;Actualité 31;",
				titres(parser.getNews(1, Constants.FR, 1)));
		assertEquals("Actualité 21;Actualité 11;", titres(parser.getNews(2, Constants.FR, 1, null)));
		// When a publication date is given, only articles newer than it come back.
		assertEquals("Actualité 71;Actualité 61;", titres(parser.getNews(1, Constants.FR, 1, "2026-12-05 18:00:00")));
		assertEquals("خبر2;", titres(parser.getNews(1, Constants.AR, 1)));
		ArrayList<Articles> autre = parser.getNewsAutreSport(Constants.DOMAIN + "fansbo/api.php/autres.json", Constants.FR, 2);
		assertEquals("Actualité 20;Actualité 10;", titres(autre));
		assertEquals("2026-12-02 18:00", Constants.getDate(autre.get(0).getDate()));
	}

	@Test
	public void failedCallGivesNoNews() throws Exception {
		// A failed call gives an empty list, not null, since size() is called on the result.
		unreachable();
		assertEquals(0, new NewsParser().getNews(1, Constants.FR, 1).size());
	}
}
