/*
 * Formats today's date shifted by a number of days as yyyy-MM-dd.
 */
package com.gallavio.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUtil {

	/**
	 * 今天加 dayOffset 天的日期，格式 yyyy-MM-dd
	 */
	public static String getTodayData(int dayOffset) {
		Calendar c = Calendar.getInstance();
		// Calendar rolls over months and years, so an offset of -1 on the first of a month gives
		// the last day of the previous month.
		c.add(Calendar.DATE, dayOffset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
