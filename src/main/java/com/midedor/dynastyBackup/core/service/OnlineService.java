/*
 * Keeps a map of online users keyed by user id, holding one session per user, and the peak number
 * of users seen at once. Add and remove are synchronized, so replacing a session, flagging the old
 * one and updating the peak happen as one step. userIsOnline and getOnlineUsers read the
 * concurrent map without taking that lock.
 */
package com.midedor.dynastyBackup.core.service;

import com.midedor.core.ManuAppException;
import com.midedor.util.Util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OnlineService {
	private Map<Integer, UserSession> onlineUsers = new ConcurrentHashMap<Integer, UserSession>();
	/**
	 * Raised only in addOnlineUser; removeOnlineUser never lowers it.
	 */
	private int curMaxNum = 0;
	/**
	 * 加入在线列表,return true 正常加入（之前无session） false：原sessionId等于现sessionId（已在线），或挤线（sessionId不一致）
	 * 同步
	 * @param userSession
	 */
	public synchronized boolean addOnlineUser(UserSession userSession){
		if(userSession == null){
			throw new ManuAppException("login: UserSess is null");
		}
		
		int userId = userSession.getUserId();
		String guid = userSession.getSessionId();
		
		if(Util.isEmpty(guid)){
			throw new ManuAppException("login error");
		}
		UserSession exists =onlineUsers.get(userId);
		if(exists != null) {
			if(guid.equals(exists.getSessionId())){//已经登录不用挤人
				return false;
			}
		}
		boolean commonLogin = true;
		// put returns the displaced session: a different session for the same user is marked
		// logged out, and the call returns false.
		exists = onlineUsers.put(userId, userSession);
		if(exists != null){ // 挤人
			exists.setLogin(false);
			commonLogin=false;
		}
		userSession.setLogin(true);
		// For example, with a peak of 5 and six users now online, the peak becomes 6.
		int cur = onlineUsers.size();
		
		if(cur>curMaxNum){
			curMaxNum = cur;
		}
		return commonLogin;
	}
	
	/**
	 * 踢出在线列表
	 * 同步
	 * @param userId
	 */
	public synchronized void removeOnlineUser(int userId){
		UserSession exists = onlineUsers.remove(userId);
		if(exists != null) {
			exists.setLogin(false);
		}
	}
	
	/**
	 * boolean : true 在线，false 不在线
	 * 
	 * @param userId
	 */
	public boolean userIsOnline(int userId){
		if(onlineUsers.get(userId) != null){
			return true;
		}
		return false;
	}
	public int getCurMaxNum() {
		return curMaxNum;
	}
	public Map<Integer, UserSession> getOnlineUsers() {
		return onlineUsers;
	}
	public void setCurMaxNum(int curMaxNum) {
		this.curMaxNum = curMaxNum;
	}

}
