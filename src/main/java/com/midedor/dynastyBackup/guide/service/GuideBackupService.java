package com.midedor.dynastyBackup.guide.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GuideBackupService implements GuideInterface {
	
	/**
	 * Per user id, the guide batches sent so far, kept until getAllUserGuide takes them.
	 */
	private Map<Integer, List<List<Map>>> userGuideMap = new ConcurrentHashMap();

	/**
	 * 用户登录成功，刷新用户战斗任务。
	 */
	public void reFreshUserGuide(int userId) {
	}

	/**
	 * 修复任务
	 */
	public List<Map> fixUserGuide(int fromId) {
		List<Map> result = null;
		// TODO 有必要实现修复功能。
		return result;
	}

	/**
	 * 增加和删除用户任务。
	 */
	public void addOneUserGuide(int guideId, int completeId, int userId) {
	}

	/**
	 * 发送用户任务。
	 */
	public void sendUserGuide(List<List<Map>> guideList, int userId) {
		// 正常通知
		if (guideList.size() > 0) {
			// The caller's own list is stored when there is none, so later sends add into that
			// same list object.
			List<List<Map>> nl = userGuideMap.putIfAbsent(userId, guideList);
			if (nl != null) {
				synchronized (nl) {
					// add only to the list still stored; getAllUserGuide may have taken this one
					if (userGuideMap.get(userId) == nl) {
						nl.addAll(guideList);
						return;
					}
				}
				sendUserGuide(guideList, userId);
			}
		}
	}

	/**
	 * 得到所有的用户任务列表。
	 */
	public List<List<Map>> getAllUserGuide(int userId) {
		// Returns null for a user who was never sent anything, not an empty list.
		if (userGuideMap.containsKey(userId)) {
			List<List<Map>> nl = userGuideMap.get(userId);
			synchronized (nl) {
				// An empty list replaces the returned one, so each batch is handed out only once.
				if (userGuideMap.get(userId) == nl) {
					userGuideMap.put(userId, new ArrayList<List<Map>>());
					return nl;
				}
			}
			return getAllUserGuide(userId);
		}
		return null;
	}
}
