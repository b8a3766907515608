/*
 * Each request is routed in a fixed order. A SOAPAction header gets an Inscrire envelope, a
 * guid_equipe query gets a page of news, and anything else gets the file found under the request's
 * Host (with the port stripped) and path, or 404. Any exception while handling gives an empty 500.
 * Accounts live only in a concurrent map, so they are lost when the server stops.
 */
package com.lorravik.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server, on this machine, for the hosts that the app calls and that can't be had here:
 * the club's data host www.lorravik-data.example (club lists, album and video lists, photos, and
 * the "Inscrire" SOAP registration service), the news API on news-backend.example and YouTube's
 * thumbnails on i.ytimg.com. A run points the JVM's http.proxyHost and http.proxyPort at it
 * (useAsProxy), so that it gets every request of the app with its full URL. It serves the files of
 * its data folder by host and path (data/&lt;host&gt;/&lt;path&gt;), answers the news API from
 * data/news.json, and keeps the registered accounts by CIN while it runs.
 */
public class StandInServer {

	public static final int NEWS_PER_PAGE = 5;

	private final HttpServer server;
	private final File data;
	private final Map<String, String> comptes = new ConcurrentHashMap<String, String>();

	public StandInServer(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Points this JVM's HTTP proxy at the stand-in. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			if (exchange.getRequestHeaders().containsKey("SOAPAction")) {
				String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				reply(exchange, 200, ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
						+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><InscrireResponse>"
						+ "<InscrireResult>" + inscrire(body) + "</InscrireResult></InscrireResponse>"
						+ "</soap:Body></soap:Envelope>").getBytes("UTF-8"));
			} else if (query.containsKey("guid_equipe")) {
				reply(exchange, 200, news(query).getBytes("UTF-8"));
			} else {
				File file = new File(new File(data, host), exchange.getRequestURI().getPath());
				if (file.isFile())
					reply(exchange, 200, Files.readAllBytes(file.toPath()));
				else
					reply(exchange, 404, new byte[0]);
			}
		} catch (Exception e) {
			reply(exchange, 500, new byte[0]);
		}
	}

	private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseQuery(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return query;
	}

	/** "ko" for a missing field, "ce" for a CIN already registered, else "ok". */
	private String inscrire(String body) {
		String[] champs = { "cin", "password", "nom", "mail", "tel" };
		String cin = null;
		for (String champ : champs) {
			Matcher m = Pattern.compile("<" + champ + ">(.*?)</" + champ + ">", Pattern.DOTALL).matcher(body);
			if (!m.find() || m.group(1).trim().isEmpty())
				return "ko";
			if (cin == null)
				cin = m.group(1).trim();
		}
		return comptes.putIfAbsent(cin, body) == null ? "ok" : "ce";
	}

	/**
	 * The articles of the asked team and language, newest first, newer than pub_date when one
	 * is given, NEWS_PER_PAGE a page from page 1.
	 */
	private String news(Map<String, String> query) throws Exception {
		JSONArray all = new JSONArray(new Scanner(new File(data, "news.json"), "UTF-8").useDelimiter("\\A").next());
		String after = query.get("pub_date");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = all.getJSONObject(i);
			if (a.optString("guid_equipe").equals(query.get("guid_equipe"))
					&& a.optString("langue").equals(query.get("langue"))
					&& (after == null || !after.matches("\\d{4}-.*") || a.optString("date").compareTo(after) > 0))
				found.add(a);
		}
		found.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
		int page = query.containsKey("page") ? Math.max(Integer.parseInt(query.get("page")), 1) : 1;
		JSONArray answer = new JSONArray();
		for (int i = (page - 1) * NEWS_PER_PAGE; i < Math.min(found.size(), page * NEWS_PER_PAGE); i++)
			answer.put(found.get(i));
		return answer.toString();
	}
}
