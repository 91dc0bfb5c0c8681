/*
 * Holds window definitions loaded once by init, a per-user queue of popup window chains, and a
 * per-user daily mission result slot. reg creates a user's queue, which addUserWindow requires;
 * getAllUserWindow hands the queue over and puts an empty one in its place.
 */
package com.midedor.dynastyBackup.tips.service;

import com.midedor.dynastyBackup.tips.dao.EventDao;
import com.midedor.dynastyBackup.tips.domain.Event;
import com.midedor.dynastyBackup.tips.domain.EventWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventBackupService {
	private EventDao eventDao;
	private Map<Integer, List<List<Map>>> userMapList = new ConcurrentHashMap<Integer, List<List<Map>>>();
	/**
	 * Plain HashMap filled only by init and only read afterwards; init must run before any chain
	 * is built, or every chain comes back empty.
	 */
	private Map<Integer, EventWindow> windowMap = new HashMap<Integer, EventWindow>();
	private transient Map<Integer,Map> dmResMap = new ConcurrentHashMap<Integer, Map>();
	public void init(){
		List<EventWindow> list = eventDao.listAllEventWindow();
		for(EventWindow ew:list){
			windowMap.put(ew.getWinId(),ew);
		}
	}
	
	/**
	 * 获得用户所有弹出窗口
	 * @param userId
	 * @return
	 */
	public List<List<Map>> getAllUserWindow(int userId) {
		List<List<Map>> list;
		if (userMapList.containsKey(userId)) {
			list = userMapList.get(userId);
			synchronized (list) {
				list = userMapList.get(userId);
				userMapList.put(userId, new LinkedList<List<Map>>());
			}
			return list;
		} else
			return null;
	}
	
	/**
	 * 为用户添加一个事件弹出窗
	 * @param userId
	 * @param startId
	 * @param map
	 */
	public void addUserWindow(int userId, int startId, Map<String,String> map) {
		if(!userMapList.containsKey(userId)){return;}
		List<List<Map>> list = userMapList.get(userId);
		if (list == null) {
			list = new LinkedList<List<Map>>();
			userMapList.put(userId, list);
		}
		synchronized (list) {
			list = userMapList.get(userId);
			// Each chain is a fresh copy, so placeholder filling never touches the cached window
			// maps.
			List<Map> cList = fixEventWindowMap(startId);
			if(map!=null && map.size()>0){
				for(Map tmap : cList){
					String context = (String)tmap.get("context");
					tmap.put("context", Event.fixString(context, map));
				}
			}
			list.add(cList);
		}
	}
	
	public List<Map> fixEventWindowMap(int startId){
		List<Map> list = new ArrayList<Map>();
		int currId = startId;
		// Follows nextWinId links until an id with no window, e.g. 5 linking to 7 and 7 to 0, with
		// no window 0, gives the maps of 5 and 7; a cycle of links never ends.
		while(windowMap.get(currId) !=null){
			list.add(new HashMap(windowMap.get(currId).getMap()));
			currId = windowMap.get(currId).getNextWinId();
		}
		return list;
	}
	
	public void reg(int userId){
		if(userMapList.containsKey(userId)){return;}
		List<List<Map>> list = new LinkedList<List<Map>>();
		userMapList.put(userId, list);
	}
	
	public void addUserDailyMission(int userId, Map map){
		// A newer result replaces an unread one; getUserDailyMissionRes returns it once and
		// removes it.
		dmResMap.put(userId, map);
	}
	
	public Map getUserDailyMissionRes(int userId){
		if(dmResMap.containsKey(userId)){
			return dmResMap.remove(userId);
		}else{
			return null;
		}
	}
	
	/**
	 * 用户退出时删除
	 * @param userId
	 */
	public void remove(int userId) {
		userMapList.remove(userId);
		dmResMap.remove(userId);
	}

	public void setEventDao(EventDao eventDao) {
		this.eventDao = eventDao;
	}
}
