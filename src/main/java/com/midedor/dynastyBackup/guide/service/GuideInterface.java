package com.midedor.dynastyBackup.guide.service;

import java.util.List;
import java.util.Map;

/**
 * Guide operations keyed by user id; GuideBackupService implements it.
 */
public interface GuideInterface {
	/**
	 * 用户登录成功，刷新用户战斗任务。
	 * 
	 * @param userId
	 */
	public void reFreshUserGuide(int userId);

	/**
	 * 
	 * 修复任务
	 * 
	 * @return List<Map>
	 */
	public List<Map> fixUserGuide(int fromId);

	/**
	 * 增加和删除用户任务。
	 */
	public void addOneUserGuide(int addGuideId, int delGuideId, int userId);

	/**
	 * 发送用户任务。
	 * 
	 * @param guideList
	 */
	public void sendUserGuide(List<List<Map>> guideList, int userId);

}
