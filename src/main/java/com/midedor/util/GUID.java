/*
 * Produces random UUID strings, 36 characters including the hyphens.
 */
package com.midedor.util;

import java.util.UUID;

public class GUID {

	/**
	 * 生成唯一的字符串
	 */
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
