/*
 * True for null or a zero-length string; a string of spaces counts as non-empty.
 */
package com.lanratra.android.teacher.util;

public class StringUtil {

	public static boolean isNullOrEmpty(String str) {
		return null == str || str.isEmpty();
	}
}
