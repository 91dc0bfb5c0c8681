/*
 * Keeps an in-memory registry of online chat users, indexed by name and by id, with league and
 * battlefield membership lists plus per-country and global message caches. Work comes in through
 * sysSendSocketMessage, which picks a public operation by method name, or through direct calls.
 * User and system messages go straight into one user's, a league's or a battlefield side's queues,
 * or into a country or global cache. The periodic dispatchWorldMessage and dispatchTipMessage move
 * cached and scheduled messages into every user's queue. Per-user mission, module, fast-build and
 * sync lists are stored by otherSystemSendSelfMessage and handed over by getters. init must run
 * before dispatchWorldMessage and gmAddSysMessage, which depend on the country caches and the
 * title list it creates.
 */
package com.midedor.dynastyBackup.chat.service;

import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.base.domain.User;
import com.midedor.dynastyBackup.base.service.UserService;
import com.midedor.dynastyBackup.chat.dao.ChatDao;
import com.midedor.dynastyBackup.chat.domain.ChatMessageCache;
import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.MessageContext;
import com.midedor.dynastyBackup.chat.domain.SysMessage;
import com.midedor.dynastyBackup.chat.domain.TipMessage;
import com.midedor.dynastyBackup.tips.service.CommonTipBackupService;
import com.midedor.dynastyBackup.tips.service.EventBackupService;
import com.midedor.util.UtilDate;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All state is held in maps on this one instance. Most are ConcurrentHashMap, but countryMap is a
 * plain HashMap that only init writes and later code only reads.
 */
public class ChatBackupService implements ChatInterface{
	public static Log chatLog = LogFactory.getLog(ChatBackupService.class);
	public static final int REFRESH_DIS=3500;//刷新间隔时间
	public static final int CHAT_ITEM=10379999;
	public static final int CHAT_ITEM_GIVE=10479999;
	/**
	 * Used by register(int) to load a user, and by userSendMessage to check whether an offline
	 * private-chat recipient exists at all.
	 */
	private UserService userService;
	/**
	 * Only read in init, to load the tip message list.
	 */
	private ChatDao chatDao;
	/**所有聊天用户**/
	private transient Map<String,ChatUser> chatUserMap = new ConcurrentHashMap<String,ChatUser>();
	/**
	 * Holds the same ChatUser objects as chatUserMap, keyed by user id instead of name; the
	 * register methods and removeChatUser update both maps together, and most operations look
	 * users up here.
	 */
	private transient Map<Integer,ChatUser> userIdNameMap = new ConcurrentHashMap<Integer,ChatUser>();
	/**被禁言的用户 **/
	private transient Map<String,Timestamp> userCanNotSay = new ConcurrentHashMap<String,Timestamp>();
	/** 战场用户与联盟用户		**/
	private transient Map<String,Map<Integer,Map<Integer,List<ChatUser>>>> combatUserMap = new ConcurrentHashMap<String,Map<Integer,Map<Integer,List<ChatUser>>>>();
	/**
	 * Every list put here is created as a CopyOnWriteArrayList, so the send loops can iterate over
	 * a league while members join or leave.
	 */
	private transient Map<Integer,List<ChatUser>> leagueUserMap = new ConcurrentHashMap<Integer,List<ChatUser>>();
	/**用户接收的消息	**/
	private transient Map<Integer,ChatMessageCache> countryMap = new HashMap<Integer,ChatMessageCache>();
	/**
	 * Global messages; dispatchWorldMessage reads this cache and appends its messages to every
	 * country's list.
	 */
	private transient ChatMessageCache gobleMessageCache = new ChatMessageCache<MessageContext>();
	/**按用户缓存的任务与模块数据	**/
	private transient Map<Integer,List<Map>> userMissionMap = new ConcurrentHashMap<Integer,List<Map>>();
	/**
	 * Like userMissionMap, filled by otherSystemSendSelfMessage and cleared per user by its getter
	 * and by removeChatUser.
	 */
	private transient Map<Integer,List<Map>> userModuleMap = new ConcurrentHashMap<Integer,List<Map>>() ;
	/**按用户缓存的快速建造数据**/
	private transient Map<Integer,List<Map>> longReplyMap = new ConcurrentHashMap<Integer,List<Map>>() ;
	/**全局同步数据与按用户的同步数据	**/
	private transient ChatMessageCache<Map> gobleSynData = new ChatMessageCache<Map>();
	/**
	 * Per-user sync lists; code that appends locks the list object itself, and getSynData swaps in
	 * an empty LinkedList after a read.
	 */
	private transient Map<Integer,List> synData = new ConcurrentHashMap<Integer,List>();
	
	/**系统消息	**/
	private List<TipMessage> tipMessageList;
	/**
	 * Created in init; gmAddSysMessage and dispatchTipMessage both lock on this list while
	 * changing or walking it.
	 */
	private transient List<SysMessage> systemGobleMessageList;
	
	/**当前在线用户人数	**/
	private Integer currUserNum = 0;
	/**最高在线用户**/
	private Integer maxUserNum = 0;
	
	/**
	 * Returns the peak that setOnlineUserNum records and resetOnlineUserNum lowers.
	 */
	public int getMaxUserNum() {
		return maxUserNum;
	}

	public void setMaxUserNum(int maxUserNum) {
		this.maxUserNum = maxUserNum;
	}


	public void setCurrUserNum(int currUserNum) {
		this.currUserNum = currUserNum;
	}

	/**
	 * Loads the tip messages, creates the title list and makes the seven country caches with keys
	 * 1 to 7, the exact keys that dispatchWorldMessage reads. A missing key would throw a
	 * NullPointerException there.
	 */
	public void  init(){
		tipMessageList=this.chatDao.listAllTipMessage();
		systemGobleMessageList = new ArrayList<SysMessage>();
		countryMap.put(1, new ChatMessageCache<MessageContext>());
		countryMap.put(2, new ChatMessageCache<MessageContext>());
		countryMap.put(3, new ChatMessageCache<MessageContext>());
		countryMap.put(4, new ChatMessageCache<MessageContext>());
		countryMap.put(5, new ChatMessageCache<MessageContext>());
		countryMap.put(6, new ChatMessageCache<MessageContext>());
		countryMap.put(7, new ChatMessageCache<MessageContext>());
	}
	
	/**
	 * 按方法名分发推过来的socket消息
	 */
	@SuppressWarnings("unchecked")
	public void sysSendSocketMessage(String methodName,Map map) {
		// Each branch reads fixed keys from the map and unboxes the Integer values, so a missing
		// numeric key throws a NullPointerException. A method name matching no branch does
		// nothing.
		if (methodName.equals("systemSendMessage")) {
			String channel = (String) map.get("channel");
			String message = (String) map.get("message");
			int userId = (Integer) map.get("userId");
			int viewOrder = (Integer) map.get("viewOrder");
			String childChannel = (String) map.get("childChannel");
			this.systemSendMessage(channel, message, userId, viewOrder, childChannel);
		} else if (methodName.equals("joinLeague")) {
			int leagueId = (Integer) map.get("leagueId");
			int userId = (Integer) map.get("userId");
			this.joinLeague(userId, leagueId);
		} else if (methodName.equals("quitLeague")) {
			int userId = (Integer) map.get("userId");
			this.quitLeague(userId);
		} else if (methodName.equals("joinCombat")) {
			String combatName = (String) map.get("combatName");
			int userId = (Integer) map.get("userId");
			int combatId = (Integer) map.get("combatId");
			this.joinCombat(userId, combatName, combatId);
		} else if (methodName.equals("quitCombat")) {
			int userId = (Integer) map.get("userId");
			this.quitCombat(userId);
		} else if (methodName.equals("createCombatChannel")) {
			String combatName = (String) map.get("combatName");
			this.createCombatChannel(combatName);
		} else if (methodName.equals("deleteCombatChannel")) {
			String combatName = (String) map.get("combatName");
			this.deleteCombatChannel(combatName);
		} else if (methodName.equals("register")) {
			int userId = (Integer) map.get("userId");
			int leagueId = (Integer) map.get("leagueId");
			String userName = (String) map.get("userName");
			int countryId = (Integer) map.get("countryId");
			String picInfo = (String) map.get("picInfo");
			this.register(userId, userName, leagueId, countryId, picInfo);
		} else if (methodName.equals("otherSystemSendSelfMessage")) {
			String partName = (String) map.get("partName");
			List list = (List) map.get("list");
			int userId = (Integer) map.get("userId");
			this.otherSystemSendSelfMessage(partName, userId, list);
		} else if (methodName.equals("userSendMessage")) {
			String channel = (String) map.get("channel");
			String message = (String) map.get("message");
			String toUserName = (String) map.get("toUserName");
			int userId = (Integer) map.get("userId");
			int countryId = (Integer) map.get("countryId");
			this.userSendMessage(userId, channel, message, toUserName, countryId);
		}
		
		
	}
	
	
	/***
	 * 记录最高在线人数
	 */
	public void setOnlineUserNum(){
		// The read and the compare happen under one lock, so two callers cannot both read an old
		// peak and lose the larger count. Example: peak 10 with 12 users becomes 12; with 8 users
		// it stays 10.
		synchronized (this) {
			int num=this.getCurrUserNum();
			maxUserNum=maxUserNum<num?num:maxUserNum;
		}
	}
	
	/***
	 * 重置最高在线人数为当前在线人数
	 */
	public void resetOnlineUserNum(){
		// Lowers the peak to the current size of chatUserMap, for example from 40 to 25 users
		// online.
		synchronized (this) {
			maxUserNum=this.getCurrUserNum();
		}
	}
	
	/**
	 * Builds a user with a full active count and indexes it by name and id, replacing any earlier
	 * entry under either key. It then raises the peak count and passes the user to the private
	 * register, which handles the league list and tip registration.
	 */
	public void register(int userId,String userName,int leagueId,int countryId,String picInfo){
		ChatUser chatUser = new ChatUser();
		chatUser.setGuildId(leagueId);
		chatUser.setUserId(userId);
		chatUser.setActiveCount(ChatUser.MAX_ACTIVE_COUNT);
		chatUser.setUserName(userName);
		chatUser.setCountryId(countryId);
		chatUser.setPicInfo(picInfo);
		chatUserMap.put(userName, chatUser);
		userIdNameMap.put(userId, chatUser);
		setOnlineUserNum();
		register(chatUser);
	}
	
	/**
	 * Any earlier entry with the same user id is dropped before the add, so a re-registered user
	 * appears once in the league list. The loop breaks right after the remove, as the id is there
	 * at most once.
	 */
	private ChatUser register(ChatUser chatUser){
		int leagueId = chatUser.getGuildId();
		int userId = chatUser.getUserId();
		if(leagueId>0){
			if(leagueUserMap.containsKey(leagueId)){
				List<ChatUser> tList = leagueUserMap.get(leagueId);
				for(ChatUser c:tList){
					if(c.getUserId() == userId){
						synchronized(tList){
							tList.remove(c);
						}
						break;
					}
				}
				synchronized(tList){
					tList.add(chatUser);
				}
			}else{
				// A league's first member creates its list.
				List<ChatUser> tList = new CopyOnWriteArrayList<ChatUser>();
				tList.add(chatUser);
				leagueUserMap.put(leagueId, tList);
			}
		}
		// The tip service is fetched from the Spring context on each call and given the new user's
		// id.
		CommonTipBackupService commonTipBackupService = (CommonTipBackupService)ServiceLocator.getSpringBean("commonTipBackupService");
		commonTipBackupService.regist(chatUser.getUserId());//为每个玩家注册一个系统提示
		return chatUser;
		
	}
	
	/**
	 * Loads the user through userService and takes the league from it. Unlike the five-argument
	 * register, it sets no country or picture, skips the peak count and makes no tip registration.
	 */
	public ChatUser register(int userId){
		User user = this.userService.getUserById(userId);
		int leagueId = user.getGuildId();
		ChatUser chatUser = new ChatUser();
		chatUser.setGuildId(leagueId);
		chatUser.setUserId(userId);
		chatUser.setActiveCount(ChatUser.MAX_ACTIVE_COUNT);
		chatUser.setUserName(user.getUserName());
		chatUserMap.put(user.getUserName(), chatUser);
		userIdNameMap.put(userId, chatUser);
		if(leagueId>0){
			if(leagueUserMap.containsKey(leagueId)){
				List<ChatUser> tList = leagueUserMap.get(leagueId);
				for(ChatUser c:tList){
					if(c.getUserId() == userId){
						synchronized(tList){
							tList.remove(c);
						}
						break;
					}
				}
				synchronized(tList){
					tList.add(chatUser);
					return chatUser;
				}
			}else{
				List<ChatUser> tList = new CopyOnWriteArrayList<ChatUser>();
				tList.add(chatUser);
				leagueUserMap.put(leagueId, tList);
			}
		}
		return chatUser;
		
	}
	
	
	/**
	 * A positive userId targets one online user. Otherwise the channel decides between an
	 * immediate league broadcast and the global cache. A null sender name marks the message as
	 * coming from the system.
	 */
	public void systemSendMessage(String channel,String message,int userId,int viewOrder,String childChannel) {
		MessageContext m = new MessageContext();
		m.setChannel(channel);
		m.setContext(message);
		m.setSendUserName(null);
		m.setViewOrder(viewOrder);
		if(userId>0){//单用户

			ChatUser chatUser = userIdNameMap.get(userId);
			if(chatUser == null) return ;
			// Only the title channel keeps the caller's child channel; every other single-user
			// message is shown under the private child channel.
			if(channel.equals("title")){
				m.setChannel(channel);
				m.setChildChannel(childChannel);
			}else{
				m.setChildChannel("private");
			}
			m.setToUserName(chatUser.getUserName());
			chatUser.addMessage(m);
			return;
		}
		
		
		// The league channel name has the form league_<id>, so "league_42" gives leagueId 42. A
		// name without a part after the underscore throws ArrayIndexOutOfBoundsException, and a
		// non-numeric id throws NumberFormatException.
		if(channel.startsWith("league")){
			m.setChannel("league");
			int leagueId = Integer.valueOf(channel.split("_")[1]);
			if(!leagueUserMap.containsKey(leagueId)){
				return ;
			}
			List<ChatUser> list = leagueUserMap.get(leagueId);
			// League messages skip the caches and go into each member's queue right away.
			Iterator<ChatUser> it = list.iterator();
			while(it.hasNext()){
				ChatUser cu = it.next();
				cu.addMessage(m);
			}
		}else{
			if(channel.equals("title")){
				m.setChildChannel(childChannel);
			}
			// System messages are added with flag true, while user messages use false.
			// dispatchWorldMessage picks them up on its next run.
			gobleMessageCache.addMessage(m,true);
		}
	}
	
	/**
	 * Sends a warn-channel notice only to the given user, with no sender name, to report why an
	 * action was refused.
	 */
	private void sendExceptionMessage(ChatUser chatUser,String message){
		MessageContext m = new MessageContext();
		m.setChannel("warn");
		m.setContext(message);
		m.setSendUserName(null);
		m.setViewOrder(1);
		chatUser.addMessage(m);
	}
	
	/**
	 * The checks run in order: the sender is online, the message is short enough, the sender is
	 * not muted. Only then is the message routed by channel.
	 */
	public void userSendMessage(int userId,String channel,String message,String toUserName,int countryId) {
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser == null ) return ;
		// Messages of 200 or more characters are refused, so 199 is the longest accepted.
		if(message.length()>=200){
			sendExceptionMessage(chatUser,"你输入的文字过长");
			return ;
		}
		Timestamp endTime = userCanNotSay.get(chatUser.getUserName());
		if(endTime!=null){
			long time = new Date().getTime();
			// The mute holds only while more than 999 ms remain; after that the entry is removed
			// and the message goes through. Example: 3,725,400 ms left gives dis 3725, hour 1, 125
			// left, min 2, dis 5, shown as 1 hour 2 minutes 5 seconds.
			if((endTime.getTime()-time)>999){
				int dis = (int)((endTime.getTime()-time)/1000);
				int hour = dis/3600;
				dis = dis-hour*3600;
				int min = dis/60;
				dis = dis-min*60;
				sendExceptionMessage(chatUser,"玩家目前在禁言中，还有"+hour+"小时"+min+"分"+dis+"秒后才可以发言。");
				return ;
			}
			userCanNotSay.remove(chatUser.getUserName());
		}
		
		// A null, empty or "private" channel is handled as private chat, which needs a recipient
		// name.
		if(channel==null||channel.equals("")||channel.equals("private")){//私聊消息
			if(toUserName ==null||toUserName.equals("")){
				sendExceptionMessage(chatUser,"私聊请输入玩家名。");
				return;
			}
			// Only online recipients, found in chatUserMap, get the message. For an offline name
			// the user table is checked, and the sender is warned only when no such user exists.
			ChatUser toUser = chatUserMap.get(toUserName);
			if(toUser == null){
				User user = userService.getUserByName(toUserName);
				if(user==null){
					sendExceptionMessage(chatUser,"不存在玩家");
				}
			}else{
				
				MessageContext m = new MessageContext();
				m.setChannel("private");
				m.setContext(message);
				m.setSendUserName(chatUser.getUserName());
				m.setToUserName(toUserName);
				m.setViewOrder(1);
				m.setPicInfo(chatUser.getPicInfo());
				// Only the recipient's queue gets the message; the sender's own queue is not
				// touched.
				toUser.addMessage(m);
			}
		}else if(channel.equals("world")){//世界聊天
			MessageContext m = new MessageContext();
			m.setChannel(channel);
			m.setContext(message);
			m.setSendUserName(chatUser.getUserName());
			m.setViewOrder(1);
			m.setPicInfo(chatUser.getPicInfo());
			// World chat goes only to the sender's stored country, not the countryId argument. It
			// is delivered at the next dispatch, and dropped for a sender without a country.
			if(countryMap.containsKey(chatUser.getCountryId())){
				countryMap.get(chatUser.getCountryId()).addMessage(m,false);
			}
		}else if(channel.equals("league")){//联盟聊天
			// The league channel uses the sender's stored guild id; zero or negative means no
			// league.
			int leagueId = chatUser.getGuildId();
			if(leagueId<=0){
				sendExceptionMessage(chatUser,"只有加入联盟才能在此频道内发送消息。");
			}else{
				MessageContext m = new MessageContext();
				m.setChannel(channel);
				m.setContext(message);
				m.setSendUserName(chatUser.getUserName());
				m.setViewOrder(1);
				m.setPicInfo(chatUser.getPicInfo());
				List<ChatUser> userList = leagueUserMap.get(leagueId);
				if(userList!=null){
					for(ChatUser cu:userList){
						cu.addMessage(m);
					}
				}
			}
		}else if(channel.equals("combat")){//阵营频道(战场频道)
			// Combat chat needs a stored battlefield name, a channel that still exists and
			// membership in a league. A deleted channel also clears the sender's stored name.
			if(chatUser.getCombatName() == null){
				sendExceptionMessage(chatUser,"没有加入战场，无法发送消息。");
				return;
			}
			Map<Integer, Map<Integer, List<ChatUser>>> combatMap = combatUserMap.get(chatUser.getCombatName());
			if(combatMap == null){
				chatUser.setCombatName(null);
				sendExceptionMessage(chatUser,"战场已销毁，无法发送消息。");
				return;
			}
			if(chatUser.getGuildId()<=0){
				sendExceptionMessage(chatUser,"只有加入联盟才能在此频道内发送消息。");
			}else{
				// The target list is combatName, then combatId, then guildId. If either inner
				// level is missing, the message is dropped without a warning.
				Map<Integer, List<ChatUser>> combatLeagueMap = combatMap.get(chatUser.getCombatId());
				List<ChatUser> userList = combatLeagueMap==null?null:combatLeagueMap.get(chatUser.getGuildId());
				if(userList ==null) return ;
				MessageContext m = new MessageContext();
				m.setChannel(channel);
				m.setContext(message);
				m.setSendUserName(chatUser.getUserName());
				m.setViewOrder(1);
				m.setPicInfo(chatUser.getPicInfo());
				for(ChatUser cu:userList){
					cu.addMessage(m);
				}
			}
		}else if(channel.equals("title")){//移动头衔频道
			// Title messages carry the countryId argument, not the sender's stored country, and go
			// to the global cache as small titles.
			MessageContext m = new MessageContext();
			m.setChannel(channel);
			m.setChildChannel("title_small");
			m.setContext(message);
			m.setSendUserName(chatUser.getUserName());
			m.setViewOrder(1);
			m.setPicInfo(chatUser.getPicInfo());
			m.setCountryId(countryId);
			gobleMessageCache.addMessage(m,false);
		}else{//其它频道
			// Any other channel name is used both as channel and as child channel, and the message
			// goes to the global cache.
			MessageContext m = new MessageContext();
			m.setChannel(channel);
			m.setChildChannel(channel);
			m.setContext(message);
			m.setSendUserName(chatUser.getUserName());
			m.setViewOrder(1);
			m.setPicInfo(chatUser.getPicInfo());
			gobleMessageCache.addMessage(m,false);
		}
	}

	
	
	/**
	 * Stores the new guild id and appends the user to that league's list. The list is created on
	 * the league's first member.
	 */
	public void joinLeague(int userId, int leagueId) {
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser!=null){
			chatUser.setGuildId(leagueId);
			List<ChatUser> list = leagueUserMap.get(leagueId);
			if(list==null){
				list = new CopyOnWriteArrayList<ChatUser>();
				leagueUserMap.put(leagueId, list);
			}
			list.add(chatUser);
		}
	}

	/**
	 * Removes the user object from its current league's list, then sets the guild id to 0 so the
	 * league and combat channels refuse it.
	 */
	public void quitLeague(int userId) {
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser!=null){
			List<ChatUser> list = leagueUserMap.get(chatUser.getGuildId());
			if(list!=null){
				list.remove(chatUser);
			}
			chatUser.setGuildId(0);
		}
		
	}

	/**
	 * The battlefield must first exist through createCombatChannel. The user keeps the combat name
	 * and id, which userSendMessage and quitCombat later use to find its list. The side lists made
	 * here are plain ArrayLists.
	 */
	public void joinCombat(int userId,String combatName,int combatId) {
		Map<Integer, Map<Integer, List<ChatUser>>> map = combatUserMap.get(combatName);
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser == null) return ;
		if(map ==null){
			sendExceptionMessage(chatUser,"加入战场频道失败，战场不存在。");
			return ;
		}
		chatUser.setCombatName(combatName);
		chatUser.setCombatId(combatId);
		int leagueId=chatUser.getGuildId();
		Map<Integer, List<ChatUser>> combatIdMap = map.get(combatId);
		// The first user of a battlefield side creates its inner map, keyed by guild id, with a
		// single-user list.
		if(combatIdMap==null){
			combatIdMap = new ConcurrentHashMap<Integer, List<ChatUser>>();
			List<ChatUser> list = new ArrayList<ChatUser>();
			list.add(chatUser);
			combatIdMap.put(chatUser.getGuildId(), list);
			map.put(combatId, combatIdMap);
		}else{
			List<ChatUser> list = combatIdMap.get(leagueId);
			if(list == null){
				list = new ArrayList<ChatUser>();
				list.add(chatUser);
				combatIdMap.put(chatUser.getGuildId(), list);			
			}else{
				list.add(chatUser);
			}
		}
	}
	
	/**
	 * Follows the user's stored combat name, combat id and guild id, and returns quietly at the
	 * first level that is missing. The stored combat name is left as it is.
	 */
	public void quitCombat(int userId) {
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser ==null) return;
		Map<Integer, Map<Integer, List<ChatUser>>> map = combatUserMap.get(chatUser.getCombatName());
		if(map==null) return;
		Map<Integer, List<ChatUser>> combatIdMap = map.get(chatUser.getCombatId());
		if (combatIdMap==null) return;
		List<ChatUser> list = combatIdMap.get(chatUser.getGuildId());
		if(list == null){
			return;
		}
		list.remove(chatUser);		
	}
	/**
	 * Putting a new empty map under an existing name replaces the old channel and all of its
	 * members.
	 */
	public void createCombatChannel(String combatName) {
 		Map<Integer, Map<Integer, List<ChatUser>>> map = new ConcurrentHashMap<Integer, Map<Integer, List<ChatUser>>>();
 		combatUserMap.put(combatName, map);
	}

	/**
	 * Users keep their stored combat name; userSendMessage sees the missing channel and clears it
	 * on their next combat message.
	 */
	public void deleteCombatChannel(String combatName) {
		combatUserMap.remove(combatName);
		
	}
	
	/**
	 * Each cache's getMessage is read once per call. All users of one country then get the same
	 * merged list of that country's messages plus the global ones. A user with no sync entry is
	 * given a copy of the global sync list.
	 */
	public void dispatchWorldMessage(){
		if(chatLog.isDebugEnabled()){
			chatLog.debug("start dispatchWorldMessage");
		}
		Iterator<ChatUser> it = chatUserMap.values().iterator();
		if(it == null) return;
		List<MessageContext> glist = gobleMessageCache.getMessage();
		List<Map> synList = gobleSynData.getMessage();
		Map<Integer,List<MessageContext>> map = new HashMap<Integer,List<MessageContext>>();
		// Keys 1 to 7 must match the caches made in init. A user whose country id is outside that
		// range (register(int) leaves it 0) gets no world messages.
		for(int i=1;i<8;i++){
			List<MessageContext> mList = countryMap.get(i).getMessage();
			// Each country list holds that country's messages first, then the global ones.
			mList.addAll(glist);
			map.put(i, mList);
		}
		while(it.hasNext()){
			ChatUser chatUser = it.next();
			// Each dispatch lowers every user's active count by one, counting down from the
			// MAX_ACTIVE_COUNT set at registration.
			chatUser.setActiveCount(chatUser.getActiveCount()-1);
			if(map.containsKey(chatUser.getCountryId())){
				chatUser.addMessage(map.get(chatUser.getCountryId()));
			}
			if(synData.containsKey(chatUser.getUserId())){
				List list = synData.get(chatUser.getUserId());
				synchronized(list){
					list.addAll(synList);
				}
			}else{
				// A new LinkedList copy is stored, so later appends to this user's list never
				// touch the shared global list.
				synData.put(chatUser.getUserId(), new LinkedList(synList));
			}
		}
		if(chatLog.isDebugEnabled()){
			chatLog.debug("end dispatchWorldMessage");
		}
	}

	/**
	 * Builds one list of title messages from the scheduled entries that match the current time and
	 * adds that same list, even when empty, to every online user.
	 */
	public void dispatchTipMessage() {
		List<MessageContext> list= new ArrayList<MessageContext>();
		if(this.systemGobleMessageList!=null&&this.systemGobleMessageList.size()>0){
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(new Date());
			// Calendar numbers the days of the week from Sunday as 1 to Saturday as 7, the scale
			// the week bounds are compared with.
			int weekDay=calendar.get(Calendar.DAY_OF_WEEK);
			int hourDay=calendar.get(Calendar.HOUR_OF_DAY);
			int min=calendar.get(Calendar.MINUTE);

			synchronized(systemGobleMessageList){
				Iterator<SysMessage> sysIt = this.systemGobleMessageList.iterator();
				while (sysIt.hasNext()) {
					SysMessage s = sysIt.next();
					// A weekday bound of 0 or less, or an hour or minute start below 0, turns that
					// check off. Minutes are checked on their own. Example: hours 20 to 21 with
					// minutes 0 to 10 match only 20:00 to 20:10 and 21:00 to 21:10.
					if((s.getWeekStartDay()>0&&(s.getWeekStartDay()>weekDay||s.getWeekEndDay()<weekDay))||
							(s.getStartHour()>=0&&(s.getStartHour()>hourDay||s.getEndHour()<hourDay))||
							(s.getStartMin()>=0&&(s.getStartMin()>min||s.getEndMin()<min))){
						//如果不符合这一时间点就不添加进去
						continue;
					}
					// A positive repeatNum counts the sends left, and 0 or less repeats for ever.
					// Example: 3 becomes 2, then 1, then the entry is removed on that third send.
					if(s.getRepeatNum()>0){
						if(s.getRepeatNum()==1){
							sysIt.remove();
						}else{
							s.setRepeatNum(s.getRepeatNum()-1);
						}
					}
					MessageContext m = new MessageContext();
					m.setChannel("title");
					m.setChildChannel("title_small");
					m.setContext(s.getMessage());
					list.add(m);
				}
			}
		}
		
		Iterator<ChatUser> it = chatUserMap.values().iterator();
		if(it == null) return;
		while(it.hasNext()){
			ChatUser chatUser = it.next();
			chatUser.addMessage(list);
		}
	}
	
	/**
	 * One hour and 30 minutes give 5400 seconds. The Timestamp from UtilDate.moveSecond is stored
	 * under the user name as the mute end time that userSendMessage compares with the current
	 * time.
	 */
	public void makeUserCanNotSay(String userName,int hour,int min){
		int second = (hour*3600+min*60);
		userCanNotSay.put(userName, UtilDate.moveSecond(second));
	}
	
	public void makeUserCanSay(String userName) {
		userCanNotSay.remove(userName);
	}



	/**
	 * With a recipient name, the message goes at once to that online user. Without one, "system"
	 * goes to the global cache and "title" becomes a scheduled SysMessage for dispatchTipMessage.
	 * Other channels without a recipient do nothing.
	 */
	public void gmAddSysMessage(String channel, String message,String toUserName,int startWeekDay,int endWeekDay
			,int startDayHour,int endDayHour,int startMin,int endMin,int repeatNum,int order) {
		if (toUserName != null) {
			ChatUser chatUser = chatUserMap.get(toUserName);
			if (chatUser != null) {
				this.systemSendMessage(channel, message, chatUser.getUserId(), 1, null);
			}
		} else {
			if (channel.equals("system")) {
				this.systemSendMessage(channel, message, -1, 1, null);
			}else if(channel.equals("title")){
				SysMessage m= new SysMessage();
				m.setEndHour(endDayHour);
				m.setEndMin(endMin);
				m.setMessage(message);
				m.setOrder(order);
				m.setRepeatNum(repeatNum);
				m.setStartHour(startDayHour);
				m.setStartMin(startMin);
				m.setWeekEndDay(endWeekDay);
				m.setWeekStartDay(startWeekDay);
				synchronized(systemGobleMessageList){
					systemGobleMessageList.add(m);
				}
				
			}
		}
	}

	/**
	 * Removes the user from both indexes, its cached mission, module and fast-build lists and its
	 * league list, then drops its tip and event registrations. setOnlineUserNum can only raise the
	 * peak, so removing a user leaves it unchanged.
	 */
	public void removeChatUser(int userId) {
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser ==null) return;
		chatUserMap.remove(chatUser.getUserName());
		userIdNameMap.remove(chatUser.getUserId());
		this.userMissionMap.remove(chatUser.getUserId());
		this.userModuleMap.remove(chatUser.getUserId());
		this.longReplyMap.remove(chatUser.getUserId());
		setOnlineUserNum();
		if(chatUser.getGuildId()>0){
			List<ChatUser>  tList = leagueUserMap.get(chatUser.getGuildId());
			if(tList!=null&&tList.size()>0){
				for(ChatUser c:tList){
					if(c.getUserId() == userId){
						synchronized(tList){
							tList.remove(c);
						}
						break;
					}
				}
			}
		}
		CommonTipBackupService commonTipBackupService = (CommonTipBackupService)ServiceLocator.getSpringBean("commonTipBackupService");
		EventBackupService eventBackupService = (EventBackupService)ServiceLocator.getSpringBean("eventBackupService");
		commonTipBackupService.removeFromRegist(chatUser.getUserId());
		eventBackupService.remove(chatUser.getUserId());
		
		if(chatLog.isDebugEnabled()){
			chatLog.debug("remove online user, currUseNum is:"+this.getCurrUserNum());
		}
	}
	
	/**
	 * Returns null for a user who is not online.
	 */
	public List<MessageContext> getAllChatMessage(int userId) {
		ChatUser chatUser = userIdNameMap.get(userId);
		if(chatUser == null) return null;
		return chatUser.getMessageList();
	}
	
	
	
	
	/**
	 * The current count is always the size of chatUserMap.
	 */
	public int getCurrUserNum() {
		return this.chatUserMap.size();
	}
	

	public ChatUser getChatUserByUserName(String userName) {
		return chatUserMap.get(userName);
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}


	public void setChatDao(ChatDao chatDao) {
		this.chatDao = chatDao;
	}

	@SuppressWarnings("unchecked")
	public void otherSystemSendSelfMessage(String partName,int userId,List list) {
		// Updates for offline positive ids are dropped. An id of 0 or less gets through and only
		// has a use for synData, where it means the global list.
		if(userId>0&&!userIdNameMap.containsKey(userId)){
			return ;
		}
		// Mission, module and fast-build data replace any earlier list for the user, while synData
		// is appended to.
		if(partName.equals("mission")){
			userMissionMap.put(userId, list);
		}
		if(partName.equals("userModule")){
			userModuleMap.put(userId, list);
		}
		if(partName.equals("longReplyFastBuilding")){
			longReplyMap.put(userId, list);
		}
		if(partName.equals("synData")){
			if(userId>0){
				List list1 = synData.get(userId);
				if(list1==null){
					synData.put(userId, list);
				}else{
					// The list is read again under its lock before appending, so the append goes
					// to the list that is mapped at that moment.
					synchronized(list1){
						list1 = synData.get(userId);
						list1.addAll(list);
					}
				}
			}else{
				gobleSynData.addMessage(list,false);
			}
		}
	}

	/**
	 * Returns the live key view of the id map, so it changes as users register and leave.
	 */
	public Set<Integer> allUserIdList() {
		return userIdNameMap.keySet();
	}

	@SuppressWarnings("unchecked")
	public List getUserMissionList(int userId) {
		// A one-time hand-over: the list is removed as it is returned, so a second call returns
		// null until new data is stored.
		if(userMissionMap.containsKey(userId)){
			return userMissionMap.remove(userId);
		}
		return null;
	}
		
	@SuppressWarnings("unchecked")
	public List getUserModuleList(int userId) {
		if(userModuleMap.containsKey(userId)){
			return userModuleMap.remove(userId);
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	public List getSynData(int userId) {
		// Unlike the other getters, the entry stays, swapped for an empty LinkedList under the old
		// list's lock, so dispatchWorldMessage keeps appending to it instead of seeding a new copy
		// of the global list.
		if(synData.containsKey(userId)){
			List list = synData.get(userId);
			synchronized(list){
				list = synData.get(userId);
				synData.put(userId, new LinkedList());
			}
			return list;
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	public List getLongReplyList(int userId) {
		if(longReplyMap.containsKey(userId)){
			return longReplyMap.remove(userId);
		}
		return null;
	}

	/**
	 * Registers with country 0 and no picture, then returns the ChatUser now stored under that id.
	 */
	public ChatUser register(int userId, int leagueId, String userName) {
		register(userId, userName, leagueId, 0, null);
		return userIdNameMap.get(userId);
	}
	

}
