/*
 * Unchecked exception whose message is the player-facing error text itself.
 */
package com.midedor.core;

/**
 * 业务异常：提示给玩家的错误信息
 */
public class ManuAppException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ManuAppException(String message) {
		super(message);
	}
}
