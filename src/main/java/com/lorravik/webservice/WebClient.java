/*
 * Makes one HTTP call and keeps its body for getStringResponse. execute URL-encodes the name-value
 * pairs in UTF-8 and joins them as name=value with &, then appends them to the URL for GET or
 * writes them as the form body for POST. The response is cleared at the start of each call, so
 * afterwards it holds this call's body or null.
 */
package com.lorravik.webservice;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;

/**
 * Calls a URL with its parameters, URL-encoded in the query (GET) or as a form body (POST).
 */
public class WebClient {

	private String url;
	private List<NameValuePair> params;
	private String response;

	public WebClient(String url, List<NameValuePair> params) {
		this.url = url;
		this.params = params;
	}

	public void execute(int method) {
		response = null;
		try {
			StringBuilder query = new StringBuilder();
			if (params != null) {
				for (NameValuePair p : params) {
					// The & goes before every pair but the first: pairs a=1 and b=2 give
					// "a=1&b=2".
					if (query.length() > 0)
						query.append('&');
					query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
			}
			// Any method value other than HTTP_METHOD_POST is sent as a GET.
			boolean post = method == Constants.HTTP_METHOD_POST;
			// If the URL already has a query the pairs join it with &: "list.php?x=1" with b=2
			// becomes "list.php?x=1&b=2", while "list.php" becomes "list.php?b=2". With no pairs
			// the URL is left unchanged.
			String address = (post || query.length() == 0) ? url : url + (url.contains("?") ? "&" : "?") + query;
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
			connection.setReadTimeout(Constants.SOCKET_TIME_OUT);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200 returns with the response still null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return;
			// The \A delimiter reads the whole body as one token. An empty body makes next()
			// throw, which the catch absorbs, leaving null.
			response = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			if (Constants.ENABLE_LOGS)
				e.printStackTrace();
		}
	}

	/**
	 * @return the body of the last answer, or null when the call failed.
	 */
	public String getStringResponse() {
		return response;
	}
}
