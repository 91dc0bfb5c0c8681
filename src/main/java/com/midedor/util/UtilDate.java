/*
 * Timestamp helpers based on the system clock in milliseconds.
 */
package com.midedor.util;

import java.sql.Timestamp;

public class UtilDate {

	public static Timestamp nowTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * 当前时间加上second秒
	 */
	public static Timestamp moveSecond(int second) {
		// The 1000L forces long arithmetic, so a large second count does not overflow int.
		return new Timestamp(System.currentTimeMillis() + second * 1000L);
	}

	/**
	 * a减b相差的秒数
	 */
	public static long secondDistance(Timestamp a, Timestamp b) {
		// Integer division truncates toward zero: 1.9 seconds gives 1, and -1.9 gives -1.
		return (a.getTime() - b.getTime()) / 1000;
	}

	/**
	 * t减当前时间相差的秒数
	 */
	public static long secondDistance(Timestamp t) {
		return secondDistance(t, nowTimestamp());
	}
}
