/*
 * Sends one registration to a SOAP 1.1 service. Inscrire builds the envelope by hand from its six
 * arguments, POSTs it as text/xml with a SOAPAction header, and takes the answer out of the
 * InscrireResult element with a regular expression rather than an XML parser. Every failure, from
 * the network to an answer without that element, ends in the same "Problème de connexion" string.
 */
package com.lorravik.webservice;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Client of the club's registration service (SOAP 1.1).
 */
public class ClientSoap {

	public static final String URL_SERVICE = "http://www.lorravik-data.example/ws/inscription.asmx";
	public static final String NAMESPACE = "http://lorravik-data.example/";

	/**
	 * Registers an account.
	 * 
	 * @return the service's answer: "ok", "ko", or "ce" when the CIN is already registered;
	 *         "Problème de connexion" when the call fails.
	 */
	public String Inscrire(String cin, String password, int n, String nom, String mail, String tel) {
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<Inscrire xmlns=\"" + NAMESPACE + "\">" + element("cin", cin)
				+ element("password", password) + element("n", "" + n) + element("nom", nom)
				+ element("mail", mail) + element("tel", tel)
				+ "</Inscrire></soap:Body></soap:Envelope>";
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(URL_SERVICE).openConnection();
			connection.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
			connection.setReadTimeout(Constants.SOCKET_TIME_OUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// The header value is the namespace followed by the operation name, in double quotes,
			// as SOAP 1.1 sends it.
			connection.setRequestProperty("SOAPAction", "\"" + NAMESPACE + "Inscrire\"");
			OutputStream out = connection.getOutputStream();
			out.write(envelope.getBytes("UTF-8"));
			out.close();
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// body as one token.
			String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			// The reluctant group stops at the first closing tag. The dot does not match line
			// breaks, so a result spread over several lines is not found and the call falls
			// through to the error string.
			Matcher m = Pattern.compile("<InscrireResult>(.*?)</InscrireResult>").matcher(answer);
			if (m.find())
				return m.group(1);
		} catch (Exception e) {
			if (Constants.ENABLE_LOGS)
				e.printStackTrace();
		}
		return "Problème de connexion";
	}

	private static String element(String name, String value) {
		// & is replaced first so that the & of the &lt; added next is not escaped again: "a<b&c"
		// becomes "a&lt;b&amp;c".
		return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
	}
}
