/*
 * Holds one chat participant's identity, pending messages and per-channel send times. Incoming
 * messages go into a ChatMessageCache with the size check on. getMessageList drains that cache and
 * resets activeCount to MAX_ACTIVE_COUNT. checkSend both validates a channel and enforces a
 * ten-second gap between accepted sends on the same channel.
 */
package com.midedor.dynastyBackup.chat.domain;

import com.midedor.dynastyBackup.base.domain.User;
import com.midedor.util.UtilDate;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatUser implements Serializable{
	/**
	 * The value activeCount is reset to on every message poll.
	 */
	public final static int MAX_ACTIVE_COUNT = 120 ;
	private int userId;
	private String systemKey;
	private String userName;
	private int countryId;
	private String picInfo;
	private String leagueId;
	private int guildId;
	private String combatName;
	private int combatId;
	private int activeCount;
	private int reqTimeDis;
	
	/**
	 * Marked transient, so it is left out of the serialized form.
	 */
	private transient ChatMessageCache cache = new ChatMessageCache();
	private Set<String> blackList = new HashSet<String>();
	/**
	 * The time of the last accepted send on each channel; checkSend reads and updates it.
	 */
	private Map<String,Timestamp> channelTime = new HashMap<String,Timestamp>();

	public ChatUser(){}
	
	/**
	 * Only leagueId, userName and systemKey are taken from the user here, e.g. guild 7 gives
	 * "League_7", and no guild gives "no_l".
	 */
	public ChatUser(User user) {
		if(user.getGuildId()>0){
			this.leagueId="League_"+user.getGuildId();
		}else {
			this.leagueId = "no_l";
		}
		this.userName = user.getUserName();
		this.systemKey = "chat_"+user.getUserName();
	}
	
	public void addPrivateChannel() {
		
	}
	/**
	 * The add runs with the size check on, and its boolean result is ignored, so a message that
	 * would exceed the cache limit is dropped silently.
	 */
	public synchronized void addMessage(MessageContext m) {
		cache.addMessage(m, true);
	}
	public synchronized void addMessage(List<MessageContext> m) {
		cache.addMessage(m, true);
	}
	
	/**
	 * Not synchronized on the ChatUser; the drain relies on the cache's own lock.
	 */
	public List<MessageContext> getMessageList() {
		List<MessageContext> tlist = cache.getMessage();
		this.activeCount = MAX_ACTIVE_COUNT;
		return tlist;
	}
	/** 0: may send, 1: sent on this channel within 10 seconds, 2: unknown channel */
	public int checkSend(String channelId) {
		// A null or empty channel is treated as the private channel.
		if(channelId == null || channelId.equals("")) {
			channelId = MessageContext.PRIVATE;
		}else {
			// Only private, world, league and title are sendable; any other id returns 2.
			if(!(channelId.equals(MessageContext.PRIVATE) || 
					channelId.equals(MessageContext.WORLD) || 
					channelId.equals(MessageContext.LEAGUE) ||
					channelId.equals(MessageContext.TITLE))) {
				return 2;
			}
		}
		Timestamp timestamp = channelTime.get(channelId);
		Timestamp now = UtilDate.nowTimestamp();
		// With secondDistance giving the gap between now and the stored time, a send 7 seconds
		// after an accepted one on the same channel returns 1, and one 12 seconds after returns 0.
		if(timestamp != null && UtilDate.secondDistance(now, timestamp) < 10) {
			return 1;
		}
		// The time is stored only for accepted sends, so refused attempts do not extend the
		// waiting window.
		channelTime.put(channelId,now);
		return 0;
	}
	
	public void maskChannel(String tagId,String channelId) {
		
	}
	public void unMaskChannel(String tagId,String channelId) {
		
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getCountryId() {
		return countryId;
	}
	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}
	public String getLeagueId() {
		return leagueId;
	}
	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}
	public String getSystemKey() {
		return systemKey;
	}
	public void setSystemKey(String systemKey) {
		this.systemKey = systemKey;
	}
	public int getActiveCount() {
		return activeCount;
	}
	public void setActiveCount(int activeCount) {
		this.activeCount = activeCount;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getCombatName() {
		return combatName;
	}

	public void setCombatName(String combatName) {
		this.combatName = combatName;
	}

	public int getCombatId() {
		return combatId;
	}

	public void setCombatId(int combatId) {
		this.combatId = combatId;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public String getPicInfo() {
		return picInfo;
	}

	public void setPicInfo(String picInfo) {
		this.picInfo = picInfo;
	}

	public int getReqTimeDis() {
		return reqTimeDis;
	}

	public void setReqTimeDis(int reqTimeDis) {
		this.reqTimeDis = reqTimeDis;
	}
	
	

}
