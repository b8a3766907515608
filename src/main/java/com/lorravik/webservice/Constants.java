/*
 * Holds shared request settings, query parameter names, backend URLs and preference keys, plus
 * static helpers that check the Android release string and convert between date strings and Date
 * or Calendar values.
 */
package com.lorravik.webservice;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Constants {

	public static final boolean ENABLE_LOGS = true;

	public static final String APP_NAME = "FANS_1";

	public final static int FR = 1;
	
	public final static int AR = 2;
	
	public static final int HTTP_ERROR = 404;
	public static final int VIDEO_PER_PAGE = 30;

	/******************************** APP CONSTANTS *******************************/
	public static final int CONNECTION_TIME_OUT = 30000;
	public static final int SOCKET_TIME_OUT = 30000;
	/**
	 * Codes for the HTTP verb; NewsParser passes HTTP_METHOD_GET to WebClient.execute.
	 */
	public static final int HTTP_METHOD_GET = 0;
	public static final int HTTP_METHOD_POST = 1;
	public static final String WS_PASSWORD = "";

	public static final String WS_USER_NAME = "";

	public static final int LIST_MODE = 0;
	public static final int GRID_MODE = 1;

	public static final String PAGE_PARAM = "page";
	public static final String DATE_PARAM = "pub_date";
	public static final String LANGUE_PARAM = "langue";

	public static final String EXTRA_YOUTUBE_ID = "extra_youtube_id";

	public static final String DOMAIN = "http://news-backend.example/";
	
	/**
	 * Endpoint that NewsParser.getNews queries with the page, langue, guid_equipe and optional
	 * pub_date parameters.
	 */
	public static final String NEWS_URL = DOMAIN+ "fansbo/api.php/news.json";

	public static final String PICTURE_NEWS_URL = DOMAIN+ "/fansbo/uploads/news/";

	public static final String THUMBNAILS_NEWS_URL = DOMAIN+ "/fansbo/uploads/news/thumbnails/";

	public static final String VIDEO_THUMBNAIL_URL = "http://i.ytimg.com/vi/";
	public static final String DEFAULT_THUMBNAIL = "/hqdefault.jpg";

	public static final String EQUIPE_GUID = "guid_equipe";

	//True unless the Android release is 1.x or 2.1.
	public static boolean isHoneycombOrNewer(){
		// Prefix test only: "2.1-update1" gives false, while "2.2" and "4.0.4" give true.
		return ( ! Build.VERSION.RELEASE.startsWith("1.")) 
				&& ( ! Build.VERSION.RELEASE.startsWith("2.1"));
	}
	public static final class SETTINGS_GCM {		
		public final static String SETTINGS = "SETTINGS";		
		public final static String ID = "i";		
		public final static String MESSAGE = "m";		
		public final static String GCM_APP_ID = "app_id";
		public final static String GCM_UID_DEVICE = "device_id";
		public final static String GCM_APIKEY = "apikey";
		public final static String GCM_TOKEN= "token";		
		public final static String GCM_TYPE = "type";
		
	}
	public static Calendar parseTimestamp(String timestamp) throws Exception {
		// Locale.US makes MMM match English month abbreviations such as Mar whatever the device
		// language; a text that does not fit throws ParseException.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		Date timestampDate = df.parse(timestamp);
		// The Calendar uses the default time zone, and its time of day is midnight since the
		// pattern has no time fields.
		Calendar cal = Calendar.getInstance();
		cal.setTime(timestampDate);

		return cal;
	}


	public static Date setDate(String date){
		Date inDate = new Date();
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// On a ParseException inDate keeps the current time set above, so bad input yields the
		// present moment rather than null.
		try {
			inDate = inputFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return inDate;

	}



	public static String getDate(Date inDate){
		// Drops seconds: a time of 14:05:59 parsed by setDate comes out as 14:05.
		SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return outputFormat.format(inDate);
	}








}
