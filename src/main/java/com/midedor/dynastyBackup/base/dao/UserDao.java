/*
 * Fetches User objects through CoreDao named queries, either by numeric id or by player name.
 */
package com.midedor.dynastyBackup.base.dao;

import com.midedor.dynastyBackup.base.domain.User;
import com.midedor.dynastyBackup.core.dao.CoreDao;
import com.midedor.util.Util;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * 数据操作对象 ---负责从该对象的相关表中取数
 */
public class UserDao extends CoreDao {
	/**
	 * 取得pid对应的user对象
	 * 
	 * @throws DataAccessException
	 */
	public User getUserById(int userId) throws DataAccessException {
		return (User) queryForObject("getUserById", userId);
	}

	/**
	 * 按玩家名取得user对象
	 * 
	 * @throws DataAccessException
	 */
	public User getUserByName(String userName) throws DataAccessException {
		List<User> userList = queryForList("getUserByName", userName);
		// A name yields a user only when exactly one row matches; no match and duplicate names
		// both return null, so callers cannot tell the two apart.
		if (Util.isNotEmpty(userList) && userList.size() == 1) {
			return userList.get(0);
		} else {
			return null;
		}
	}
}
