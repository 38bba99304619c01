/*
 * Tests whether a string is null or holds only whitespace.
 */
package com.gallavio.util;

public class StringUtil {

	public static boolean isNullOrBlank(String s) {
		// trim strips every character up to the space, so tabs and newlines count as blank too.
		return s == null || s.trim().length() == 0;
	}
}
