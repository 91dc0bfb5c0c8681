/*
 * Serializable holder for an event's id, count, mail, chat, channel and window settings, plus a
 * static fixString that rewrites text by literal key-to-value replacement;
 * EventBackupService.addUserWindow uses it to fill each popup window's context.
 */
package com.midedor.dynastyBackup.tips.domain;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class Event implements Serializable{
	
	public static final String PRE_BUILD="bui_";
	public static final String PRE_MISSION="mission_";
	public static final String PRE_CAS_LVUP="casLvUp_";
	public static final int  	isSend = 1;
	public static final int  	notSend = 0;
	private String eventId;
	private int actNum;
	private int sendMail;
	private String mailTitle;
	private String mailContext;
	private int sendChat;
	private String chatContext;
	private String channel;
	private String childChannel;
	private int sendWin;
	private int winStartId;
	
	
	
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public int getActNum() {
		return actNum;
	}
	public void setActNum(int actNum) {
		this.actNum = actNum;
	}
	public int getSendMail() {
		return sendMail;
	}
	public void setSendMail(int sendMail) {
		this.sendMail = sendMail;
	}
	public String getMailTitle() {
		return mailTitle;
	}
	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}
	public String getMailContext() {
		return mailContext;
	}
	public void setMailContext(String mailContext) {
		this.mailContext = mailContext;
	}
	public int getSendChat() {
		return sendChat;
	}
	public void setSendChat(int sendChat) {
		this.sendChat = sendChat;
	}
	public String getChatContext() {
		return chatContext;
	}
	public void setChatContext(String chatContext) {
		this.chatContext = chatContext;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getChildChannel() {
		return childChannel;
	}
	public void setChildChannel(String childChannel) {
		this.childChannel = childChannel;
	}
	public int getSendWin() {
		return sendWin;
	}
	public void setSendWin(int sendWin) {
		this.sendWin = sendWin;
	}
	public int getWinStartId() {
		return winStartId;
	}
	public void setWinStartId(int winStartId) {
		this.winStartId = winStartId;
	}
	
	/**
	 * Returns context unchanged for a null map or an empty one; otherwise each key is replaced
	 * everywhere by its value, e.g. "Hi NAME" with NAME mapped to Li gives "Hi Li". A null
	 * context, or a null value, with a non-empty map makes String.replace throw
	 * NullPointerException.
	 */
	public static String fixString(String context,Map<String,String> map){
		if(map==null){
			return context;
		}
		Iterator<String> it = map.keySet().iterator();
		while(it.hasNext()){
			String s = it.next();
			String v = map.get(s);
			// Key and value are taken literally. Keys are applied in the map's iteration order, so a
			// value that contains another key may be replaced again.
			context = context.replace(s, v);
		}
		return context;
	}
	
}
