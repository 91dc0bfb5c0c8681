/*
 * Serializable holder for one player's session: user id, session id, a login flag, a list of
 * casIds and a current casId.
 */
package com.midedor.dynastyBackup.core.service;

import java.io.Serializable;
import java.util.List;

/**
 * 玩家的会话信息
 */
public class UserSession implements Serializable {
	private int userId;
	private String sessionId;
	/**
	 * Defaults to false until setLogin(true) is called.
	 */
	private boolean login;
	private List<Integer> casIds;
	/**
	 * Defaults to 0; nothing in this class ties it to an entry of casIds.
	 */
	private int currCasId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public List<Integer> getCasIds() {
		return casIds;
	}

	public int getCurrCasId() {
		return currCasId;
	}

	public void setCurrCasId(int currCasId) {
		this.currCasId = currCasId;
	}
}
