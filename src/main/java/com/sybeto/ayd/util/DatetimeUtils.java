package com.sybeto.ayd.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting for the screens.
 */
public class DatetimeUtils {

	/** The date in the given pattern, or "" when there is no date. */
	public static String dateToString(Date date, String pattern) {
		// Null dates give "" so screens can show an empty field instead of failing.
		if (date == null) {
			return "";
		}
		// A new formatter on every call, because SimpleDateFormat is not thread-safe; an invalid
		// pattern throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(date);
	}
}
