/*
 * Looks users up by name straight from the DAO, and by id through a cache placed in front of the
 * DAO. For an id lookup, a cache miss signalled by NeedsRefreshException triggers a DAO load; the
 * result is then stored, or the pending update is cancelled.
 */
package com.midedor.dynastyBackup.base.service;

import com.midedor.core.Debug;
import com.midedor.core.cache.CacheWrapper;
import com.midedor.dynastyBackup.base.dao.UserDao;
import com.midedor.dynastyBackup.base.domain.User;
import com.opensymphony.oscache.base.NeedsRefreshException;

public class UserService {
	private static final String USER_CACHE_PREFIX="user_";

	private UserDao userDao;
	private CacheWrapper userCache;
	
	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	public void setUserCache(CacheWrapper userCache) {
		this.userCache = userCache;
	}

	public User getUserByName(String userName) {
		return userDao.getUserByName(userName);
	}

    public User getUserById(int userId) {
    	// Ids of zero or below return null before the cache or DAO is touched.
    	if(userId <=0) return null;
    	// The cache key is the prefix plus the decimal id, e.g. id 42 gives "user_42".
    	String key = new StringBuilder().append(USER_CACHE_PREFIX).append(String.valueOf(userId)).toString();
    	User user =null;
    	try {
			user = (User)userCache.getFromCache(key);
		} catch (NeedsRefreshException e) {
			// After a miss, every path through this block ends in either putInCache or
			// cancelUpdate for the same key, so the update opened by the miss is always closed.
			try {
				user =  userDao.getUserById(userId);
				if(user != null) {
					 userCache.putInCache(key, user);
				}else{
					// A user the DAO cannot find is not cached, so each later lookup for that id
					// misses again and queries the DAO.
					userCache.cancelUpdate(key);
				}
			} catch (Exception ex) {
				userCache.cancelUpdate(key);
				// A failure is logged rather than rethrown, and the caller gets whatever user was
				// loaded before it, normally null.
				Debug.error(ex.getMessage(), ex);
			}
		}
		return user;
    }
}
