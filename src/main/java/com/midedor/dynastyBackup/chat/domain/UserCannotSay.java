/*
 * Records a muted user and an expiry set the given number of minutes from now, and renders the
 * remaining time as hours plus minutes.
 */
package com.midedor.dynastyBackup.chat.domain;

import com.midedor.util.UtilDate;

import java.sql.Timestamp;

public class UserCannotSay {
	private String userName;
	private Timestamp expire;
	
	public UserCannotSay(String userName,int min) {
		super();
		this.userName = userName;
		setExpire(min);
	}
	public void setExpire(int min) {
		// Minutes become seconds from now, e.g. 30 becomes 1800.
		expire = UtilDate.moveSecond(min*60);
		
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getExpireDesc() {
		
		StringBuffer sb = new StringBuffer();
		long dis = UtilDate.secondDistance(expire);
		// Under a minute left yields null instead of text.
		if(dis<60) {
			return null;
		}
		long hour = dis/3600;
		// Minutes are rounded up by adding 1: 3725 seconds gives 1 hour, then (3725-3600)/60+1 = 3
		// minutes.
		long minite = (dis-(hour*3600))/60 +1;

		if(hour>0) {
			sb.append(hour+"\u5c0f\u65f6");
		}
		sb.append(minite+"分钟");
		return sb.toString();
	}		
	
	

}
