/*
 * Unchecked exception for system failures, carrying only a message string.
 */
package com.midedor.core;

/**
 * 系统异常：会话失效等系统错误
 */
public class ManuSysException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ManuSysException(String message) {
		super(message);
	}
}
