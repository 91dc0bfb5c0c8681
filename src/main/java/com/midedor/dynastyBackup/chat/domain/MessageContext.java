/*
 * A serializable value object for one chat message: sender, recipient, channel and child channel,
 * text, picture info, type, title, flash flag, view order and country. Its string constants name
 * the channel ids. ChatUser.checkSend accepts only PRIVATE, WORLD, LEAGUE and TITLE for sending,
 * and treats a missing channel as PRIVATE. ChatAction's private send uses the literal "private",
 * which matches PRIVATE.
 */
package com.midedor.dynastyBackup.chat.domain;

import java.io.Serializable;

public class MessageContext implements Serializable{
	/**
	 * One of the four channel ids that ChatUser.checkSend accepts for sending.
	 */
	public static final String WORLD = "world";//世界
	public static final String SYSTEM = "system";//系统消息
	public static final String WARN = "warn";//提醒信息
	public static final String HELP = "help";//帮助
	/**
	 * Accepted by ChatUser.checkSend; LEAGUE_def below is not.
	 */
	public static final String LEAGUE = "league";//联盟聊天
	public static final String LEAGUE_def = "league_def";
	/**
	 * Also the channel ChatUser.checkSend falls back to for a null or empty id, so such sends
	 * share this channel's ten-second limit.
	 */
	public static final String PRIVATE = "private";//私聊
	public static final String HEX = "hex";
	public static final String COMBAT = "combat";//群聊
	/**
	 * The last of the four sendable ids.
	 */
	public static final String TITLE = "title";
	
	
	/**
	 * These ids are not accepted by ChatUser.checkSend, which allows only the base TITLE value.
	 */
	public static final String TITLE_SMALL = "title_small";
	public static final String TITLE_BIG = "title_big";
	public static final String CONTEST = "contest";
	public static final String ARENA = "arena";
	public static final String FISH = "fish";
	private int viewOrder;
	private String sendUserName;//发送者
	private String toUserName;//接收者
	private String channel;//频道
	private String childChannel;
	private String context;//内容 
	private String picInfo;//图片信息
	private int type;
	private String title;//标题
	private int flashFlag;
	private int countryId;
	
 	public int getFlashFlag() {
		return flashFlag;
	}
	public void setFlashFlag(int flashFlag) {
		this.flashFlag = flashFlag;
	}
	public int getViewOrder() {
		return viewOrder;
	}
	public void setViewOrder(int viewOrder) {
		this.viewOrder = viewOrder;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getSendUserName() {
		return sendUserName;
	}
	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}
	public String getToUserName() {
		return toUserName;
	}
	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getChildChannel() {
		return childChannel;
	}
	public void setChildChannel(String childChannel) {
		this.childChannel = childChannel;
	}
	public String getPicInfo() {
		return picInfo;
	}
	public void setPicInfo(String picInfo) {
		this.picInfo = picInfo;
	}
	public int getCountryId() {
		return countryId;
	}
	public void setCountryId(int countryId) {
		this.countryId = countryId;
	} 
	
}
