/*
 * Keeps in-memory tip state for registered users: buttons to flash, pending event tips, and one
 * shared list of world event tips loaded from NewPlayerDao once and expired by time. regist
 * creates a user's entries and registers the user with EventBackupService; removeFromRegist drops
 * them. The get methods hand the whole pending list to the caller and put a new empty one in its
 * place, so each item is delivered once. Locks are taken on the lists themselves.
 */
package com.midedor.dynastyBackup.tips.service;

import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.develop.service.EntityDataBackupService;
import com.midedor.dynastyBackup.item.domain.BuffIcon;
import com.midedor.dynastyBackup.tips.dao.NewPlayerDao;
import com.midedor.dynastyBackup.tips.domain.BuffTip;
import com.midedor.dynastyBackup.tips.domain.EventTip;
import com.midedor.util.UtilDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonTipBackupService {
	/** 功能按钮 **/
	public static final String BUTTON_MISSION = "renWu";
	public static final String BUTTON_MILITARY = "junShi";
	public static final String BUTTON_REPORT = "baoGao";
	public static final String BUTTON_FRIEND = "friend";
	
	/** 新手引导载体事件 **/
	public static final String EVENT_TIP_COMBAT = "combat"; 	//获得经验
	public static final String EVENT_TIP_FIGHT = "fight";	//参战
	public static final String EVENT_TIP_PROVWARAPPLY_START = "provWarApply"; //省城战申请时间到
	public static final String EVENT_TIP_PROVWAR_JOIN_START = "provWarStart"; //省城战可报名
	public static final String EVENT_TIP_CONTEST_JOIN_START = "contestStart"; //官职晋升可参与
	public static final String EVENT_TIP_LEAGUE_JOIN_START = "leagueStart"; //结盟申请时间到
	public static final String EVENT_TIP_HEXAGRAM_START = "hexagram_start"; //建康攻城活动
	public static final String EVENT_TIP_HEXAGRAM_END = "hexagram_end";//建康攻城活动结束
	public static final String EVENT_TIP_AREA_START = "area_start";	// 郡县战争
	public static final String EVENT_TIP_AREA_END = "area_end";	// 郡县战争结束
	/**
	 * userId to buttons awaiting pickup; a user is present only between regist and
	 * removeFromRegist, and adders skip absent users.
	 */
	private Map<Integer,List<String>> commonTipMap = new ConcurrentHashMap<Integer,List<String>>();
	private Map<Integer,List<EventTip>> eventTipMap = new ConcurrentHashMap<Integer,List<EventTip>>();
	private NewPlayerDao newPlayerDao;
	private EntityDataBackupService entityDataBackupService;
	/**
	 * World event tips shared by all users and guarded by its own monitor; entries are dropped
	 * once their end time passes.
	 */
	private List<EventTip> eventTipList = new ArrayList<EventTip>();
	private boolean isupdateeventTipList = false;
	
	private Map<Integer,List<String>> userNewPlayerMap = new ConcurrentHashMap<Integer,List<String>>();
	
	/**
	 * 注册 
	 * @param userId
	 */
	public void regist(int userId){
		// An existing button list survives re-registration, but the event list below is always
		// replaced, dropping any undelivered event tips.
		if (!commonTipMap.containsKey(userId)) {
			commonTipMap.put(userId, new ArrayList<String>());
		}
		List<EventTip> list = getAllEvent4Login(userId);
		eventTipMap.put(userId, list);
		// The bean is looked up by name on each call; reg leaves an existing window queue in
		// place.
		EventBackupService eventBackupService = (EventBackupService)ServiceLocator.getSpringBean("eventBackupService");
		eventBackupService.reg(userId);
		
	}
	
	public void removeFromRegist(int userId){
		commonTipMap.remove(userId);
		eventTipMap.remove(userId);
	}
	
	/**
	 * 获得（无用方格里）需要提示的功能按钮
	 * @param userId
	 * @return
	 */
	public List<String> getFlickButton(int userId) {
		List<String> list;
		if (commonTipMap.containsKey(userId)) {
			list = commonTipMap.get(userId);
			// Re-reading under the lock and swapping in a new list means an adder that waited on
			// this monitor finds the new list when it re-reads.
			synchronized (list) {
				list = commonTipMap.get(userId);
				commonTipMap.put(userId, new ArrayList<String>());
			}
			return list;
		} else
			return null;
	}
	
	/**
	 * 加入新的（无用方格里）需要提示的功能按钮
	 * @param userId
	 * @param button
	 */
	public void addNewFlickButton(int userId, String button) {
		if (commonTipMap.containsKey(userId)) {
			List<String> list = commonTipMap.get(userId);
			synchronized (list) {
				list = commonTipMap.get(userId);
				// A button is kept at most once per pickup, e.g. adding renWu twice before a
				// pickup delivers it once.
				if(!list.contains(button))
					list.add(button);
			}
		}
	}
	
	/**
	 * 加入新的手动触发事件
	 * @param userId
	 * @param buffName
	 * @param cons
	 */
	public void addNewPlayerEvent(int userId, String buffName, String cons) {
		if (eventTipMap.containsKey(userId)) {
			BuffIcon bfi = this.entityDataBackupService
			 	.getBuffIconByName(buffName);
			// An unknown buff name is ignored, as is a user not in eventTipMap.
			if(bfi==null){
				return;
			}
			EventTip etp = new EventTip();
			etp.setCons(cons);
			etp.setDesc(bfi.getBuffDesc());
			etp.setIconPath(bfi.getIconPath());
			// Only remaining seconds come from the BuffIcon; no end time is set here, unlike
			// addWorldEvent.
			etp.setRemainSeconds(bfi.getRemainSecond());
			etp.setType(bfi.getType());
			etp.setName(buffName);
			List<EventTip> etpList = eventTipMap.get(userId);
			synchronized (etpList) {
				etpList = eventTipMap.get(userId);
				etpList.add(etp);
			}
			
		}
	}
	
	/**
	 * 加入新的世界事件
	 * @param buffName
	 * @param fristDate
	 */
	public void addWorldEvent(String buffName, Date fristDate) {
		// buffName must exist in the BuffIcon data, or getBuffDesc throws NullPointerException
		// before anything is stored.
		BuffIcon bfi = this.entityDataBackupService
		 	.getBuffIconByName(buffName);
		EventTip etp = new EventTip();
		etp.setCons(null);
		etp.setDesc(bfi.getBuffDesc());
		etp.setIconPath(bfi.getIconPath());
		int rs = bfi.getRemainSecond();
		etp.setRemainSeconds(rs);
		etp.setType(bfi.getType());
		etp.setName(buffName);
		// getEventTip compares this end time with the current time to expire the entry from the
		// shared list.
		etp.setEndTime(UtilDate.moveSecond(rs));
		synchronized (eventTipList) {
			if(eventTipList!=null)
				eventTipList.add(etp);
		}
		// The same EventTip instance goes into every registered user's pending list and the shared
		// list, so later edits to it, such as those in getAllEvent4Login, show in all of them.
		for(List<EventTip> list : eventTipMap.values()){
			synchronized (list) {
				list.add(etp);
			}
		}
		
	}
	
	/**
	 * 用户登陆时调用
	 * @param userId
	 * @return
	 */
	public List<EventTip> getAllEvent4Login(int userId) {
		// Combines unexpired world event tips with the user's buff tips into a new list; regist
		// stores it as the user's pending events.
		List<EventTip> list = getEventTip();
		List<EventTip> reList = new ArrayList<EventTip>();
		for(EventTip etp:list){
			BuffIcon bfi = this.entityDataBackupService
		 		.getBuffIconByName(etp.getName());
			// These are the shared instances, edited in place: remaining seconds are recomputed
			// from the end time on each login.
			etp.setCons(null);
			etp.setDesc(bfi.getBuffDesc());
			etp.setIconPath(bfi.getIconPath());
			etp.setType(bfi.getType());
			etp.setRemainSeconds((int)UtilDate.secondDistance(etp.getEndTime()));
			reList.add(etp);
		}
		List<BuffTip> bList = this.getBuffTipListById(userId, -1);
		for(BuffTip bt : bList){
			if(bt.getType()==2){
				continue;
			}
			BuffIcon bfi = this.entityDataBackupService
		 		.getBuffIconByName(bt.getBuffName());
			EventTip etp = new EventTip();
			etp.setCons(null);
			etp.setDesc(bfi.getBuffDesc());
			etp.setIconPath(bfi.getIconPath());
			etp.setName(bt.getBuffName());
			// Buff tips always report type 0 and a fixed 604800 remaining seconds, whatever the
			// tip row holds.
			etp.setType(0);
			etp.setRemainSeconds(604800);
			reList.add(etp);
		}
		return reList;
	}
	/**
	 * The first call deletes overdue rows and loads them ahead of any world event added before it.
	 * Later calls work only from memory.
	 */
	private List<EventTip> getEventTip(){
		synchronized (eventTipList) {
			if(!isupdateeventTipList){
				newPlayerDao.deleteOverDueEventTip();
				eventTipList.addAll(0, newPlayerDao.getEventTipList());
				isupdateeventTipList = true;
			}
			// A copy is returned so callers iterate it without holding the lock.
			List<EventTip> list = new ArrayList<EventTip>();
			Iterator<EventTip> it = eventTipList.iterator();
			// One timestamp serves the whole pass; an entry ending exactly now counts as expired.
			long t = System.currentTimeMillis();
			while(it.hasNext()){
				EventTip e = it.next();
				// getEndTime must not be null. An expired entry is removed from the shared list and
				// not returned.
				if(e.getEndTime().getTime()<=t){
					it.remove();
					continue;
				}
				list.add(e);
			}
			return list;
		}
	}
	
	/**
	 * 获得未接收过的手动触发事件
	 * @param userId
	 * @return
	 */
	public List<EventTip> getPlayerEvent(int userId) {
		List<EventTip> list;
		if (eventTipMap.containsKey(userId)) {
			list = eventTipMap.get(userId);
			synchronized (list) {
				list = eventTipMap.get(userId);
				// Same handover as getFlickButton: the caller gets the pending tips and the map
				// gets a new empty list.
				eventTipMap.put(userId, new ArrayList<EventTip>());
			}
			return list;
		} else
			return null;
	}
	
	/**
	 * 获得功能引导列表
	 * @param userId
	 * @param casId
	 * @return
	 */
	public List<BuffTip> getBuffTipListById(int userId, int casId) {
		return newPlayerDao.getBuffTipListById(userId, casId);
	}

	public void setNewPlayerDao(NewPlayerDao newPlayerDao) {
		this.newPlayerDao = newPlayerDao;
	}

	public void setEntityDataBackupService(
			EntityDataBackupService entityDataBackupService) {
		this.entityDataBackupService = entityDataBackupService;
	}
	
}
