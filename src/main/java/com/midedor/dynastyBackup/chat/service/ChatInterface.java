/*
 * Declares the operations a chat backend offers: startup, per-user registration, system and user
 * messages sent into named channels, joining and leaving league and combat channels, creating and
 * removing combat channels, periodic dispatch of world and tip messages, muting and unmuting by
 * user name, scheduled GM messages, and fetching a user's messages. Only signatures are declared,
 * so any call order or threading rule belongs to the implementing class.
 */
package com.midedor.dynastyBackup.chat.service;

import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.MessageContext;

import java.util.List;
import java.util.Map;

public interface ChatInterface {

	public void init();
	
	public ChatUser register(int userId);
	
	public void systemSendMessage(String channel,String message,int userId,int viewOrder,String childChannel);
	
	public void userSendMessage(int userId,String channel,String message,String toUserName,int countryId);
	
	public void joinLeague(int userId,int leagueId);
	
	public void quitLeague(int userId);
	
	public void joinCombat(int userId,String combatName,int combatId);
	
	public void quitCombat(int userId);
	
	public void createCombatChannel(String combatName);
	
	public void deleteCombatChannel(String combatName);
	
	public void dispatchWorldMessage();
	
	public void dispatchTipMessage();
	
	public void makeUserCanNotSay(String userName,int hour,int min);

	
	// gm禁言功能
	public void makeUserCanSay(String userName);
	
	public void gmAddSysMessage(String channel,String message,String toUserName,int startWeekDay,int endWeekDay,int startDayHour,int endDayHour,int startMin,int endMin,int repeatNum,int order);
	
	public List<MessageContext> getAllChatMessage(int userId);
	
	public void otherSystemSendSelfMessage(String partName,int userId,List<Map> list);
}
