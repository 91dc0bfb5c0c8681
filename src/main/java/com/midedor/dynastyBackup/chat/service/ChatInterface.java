package com.midedor.dynastyBackup.chat.service;

import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.MessageContext;

import java.util.List;
import java.util.Map;

public interface ChatInterface {

	public void init();
	
	public ChatUser register(int userId);
	
	public void systemSendMessage(String from,String fromImg,int country,int lev,String msg);
	
	public void userSendMessage(int userId,String userName,String msg,String msgType,int country);
	
	public void joinLeague(int userId,int leagueId);
	
	public void quitLeague(int userId);
	
	public void joinCombat(int userId,String combatId,int country);
	
	public void quitCombat(int userId);
	
	public void createCombatChannel(String combatId);
	
	public void deleteCombatChannel(String combatId);
	
	public void dispatchWorldMessage();
	
	public void dispatchTipMessage();
	
	public void makeUserCanNotSay(String userName,int minute,int gmIp);

	
	// gm禁言功能
	public void makeUserCanSay(String userName);
	
	public void gmAddSysMessage(String fromName,String fromImgUrl,String msg,int channelId,int country,int isRolling,int startTime,int roll,int penetrate,int isActive,int level);
	
	public List<MessageContext> getAllChatMessage(int userId);
	
	public void otherSystemSendSelfMessage(String from,int level,List<Map> lm);
}
