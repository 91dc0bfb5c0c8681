/*
 * Serializable bean for one stored system tip: a numeric id and its text, with getters and setters
 * only.
 */
package com.midedor.dynastyBackup.chat.domain;

import java.io.Serializable;

/**
 * 系统提示消息，tip_message表的一行
 */
public class TipMessage implements Serializable {
	private int id;
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
