package com.sybeto.ayd.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON to bean conversion with the date format the API server writes.
 */
public class GsonUtil {

	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * One shared instance; Gson is thread-safe. Date fields in the JSON must match DATE_FORMAT or
	 * parsing fails.
	 */
	private static final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

	public static <T> T json2Bean(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
