/*
 * Tracks chat sessions in memory and serves chat requests for them. reg issues a fresh GUID
 * session key for a user and drops that user's older keys, so only the most recent registration
 * stays valid. The send and receive methods map the caller's key back to a user id and throw when
 * the key is unknown. The receive path gathers chat messages, tips, events, missions, guides and
 * other per-user lists from several services into one map.
 */
package com.midedor.dynastyBackup.chat.action;

import com.midedor.core.ManuAppException;
import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.MessageContext;
import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.core.action.CoreAct;
import com.midedor.dynastyBackup.guide.service.GuideBackupService;
import com.midedor.dynastyBackup.tips.domain.EventTip;
import com.midedor.dynastyBackup.tips.service.CommonTipBackupService;
import com.midedor.dynastyBackup.tips.service.EventBackupService;
import com.midedor.util.GUID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatAction extends CoreAct {
	private ChatBackupService chatBackupService;
	private EventBackupService eventBackupService;
	private GuideBackupService guideBackupService;
	private CommonTipBackupService commonTipBackupService;
	/**
	 * Maps session key to user id; because reg clears a user's earlier keys before adding the new
	 * one, each user has at most one key here.
	 */
	private Map<String, Integer> chatUserMap = new ConcurrentHashMap<String, Integer>();

	public ChatUser reg(String userName) {
		ChatUser chatUser = chatBackupService.getChatUserByUserName(userName);
		
		// A ChatUser that already carries a system key is refused with an exception instead of
		// being given a new one.
		if(chatUser.getSystemKey() != null ){
			throw new ManuAppException("这不是你的用户");
		}
		chatUser.setSystemKey(GUID.generateGUID());
		
		// drop any previous session keys of this user
		Iterator<String> it = chatUserMap.keySet().iterator();
		String key = null;
		Integer t = null;
		while( it.hasNext()) {
			key = it.next();
			t = chatUserMap.get(key);
			
			// t is unboxed for the comparison, so this compares id values rather than Integer
			// identities; a null t means the entry disappeared between next() and get().
			if( t == null || t == chatUser.getUserId() ) {
				it.remove();
			}
		} 
		// The new key is added only after the sweep, so the loop cannot remove it.
		chatUserMap.put(chatUser.getSystemKey(), chatUser.getUserId());
		
		return chatUser;
	}

	public void userSendMessage(String channel, String message, String sysKey) {
		Integer userId = chatUserMap.get(sysKey);
		if(userId != null) {
			// Public channel messages pass a null recipient name and 0 as the final argument.
			chatBackupService.userSendMessage(userId, channel, message, null,0);
		}else{
			throw new ManuAppException("您已掉线，请重新登录");
		}
	}

	public void userSendPrivateMessage(String message, String toUserName, String sysKey) {
		Integer userId = chatUserMap.get(sysKey);
		if(userId != null) {
			// Private messages always use the "private" channel, which equals
			// MessageContext.PRIVATE, and name the recipient.
			chatBackupService.userSendMessage(userId, "private", message, toUserName, 0);
		}else{
			throw new ManuAppException("此账号已在其他地方登录，请重新登录");
		}
	}
	
	public Map receiveAllMessage( String sysKey ) {
		Integer userId = chatUserMap.get(sysKey);
		Map map = null;
		// A mapped id must also be positive; a zero or negative id is treated the same as a
		// missing key.
		if(userId != null && userId > 0) {
			map = getUserMapByUserId(userId);
		}else {
			throw new ManuAppException("您已掉线，请重新登录");
		}
		return map;
	}
	
	/**
	 * Returns null when the chat list is null, which differs from returning an empty map.
	 * Otherwise it calls every service first and then adds only the lists that are non-empty and a
	 * daily mission that is non-null. For example, two chat messages with everything else empty
	 * yield a map holding only "chat".
	 */
	public Map getUserMapByUserId(int userId){
		List<MessageContext> chatList = chatBackupService.getAllChatMessage(userId);
		if(chatList==null){
			return null;
		}
		List<String> tipList = commonTipBackupService.getFlickButton(userId);
		List<EventTip> eventList = commonTipBackupService.getPlayerEvent(userId);
		List<Map> missionList = chatBackupService.getUserMissionList(userId);
		List<Map> moduleList = chatBackupService.getUserModuleList(userId);
		List<Map> longReplyList = chatBackupService.getLongReplyList(userId);
		List synData = chatBackupService.getSynData(userId);
		List guideList = guideBackupService.getAllUserGuide(userId);
		Map userDailyMission = eventBackupService.getUserDailyMissionRes(userId);
		List<List<Map>> eventWindow = eventBackupService.getAllUserWindow(userId);
		Map map = new HashMap();
		if(chatList!= null && chatList.size() >0)
			map.put("chat", chatList);
		if(eventWindow!= null && eventWindow.size() >0)
			map.put("eventWindow", eventWindow);
		if(tipList!= null && tipList.size() >0)
			map.put("tipList", tipList);
		if(eventList!= null && eventList.size() >0)
			map.put("eventList", eventList);
		if(guideList!= null && guideList.size() >0)
			map.put("guideList", guideList);
		if(userDailyMission != null )
			map.put("dailyMission", userDailyMission);
		if(missionList !=null && missionList.size() >0)
			map.put("mission", missionList);
		if(synData !=null && synData.size() >0)
			map.put("synData", synData);
		if(moduleList !=null && moduleList.size() >0)
			map.put("userModule", moduleList);
		if(longReplyList !=null && longReplyList.size() > 0)
			map.put("longReplyFastBuilding", longReplyList);
		return map;
	}
	public void setChatBackupService(ChatBackupService chatBackupService) {
		this.chatBackupService = chatBackupService;
	}
	public void setGuideBackupService(GuideBackupService guideBackupService) {
		this.guideBackupService = guideBackupService;
	}
	public void setEventBackupService(EventBackupService eventBackupService) {
		this.eventBackupService = eventBackupService;
	}
	public void setCommonTipBackupService(
			CommonTipBackupService commonTipBackupService) {
		this.commonTipBackupService = commonTipBackupService;
	}
	
}
