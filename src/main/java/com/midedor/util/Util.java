/*
 * Emptiness checks that are null-safe: null counts as empty in both.
 */
package com.midedor.util;

import java.util.List;

public class Util {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(List list) {
		return list != null && list.size() > 0;
	}
}
