/*
 * Forwards get, put and cancel calls to one OSCache administrator that each wrapper creates for
 * itself. It adds nothing beyond a narrower interface, and keys pass through unchanged.
 */
package com.midedor.core.cache;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

/**
 * OSCache缓存。getFromCache取不到时抛NeedsRefreshException，
 * 调用者之后必须putInCache或cancelUpdate
 */
public class CacheWrapper {
	private GeneralCacheAdministrator admin = new GeneralCacheAdministrator();

	public Object getFromCache(String key) throws NeedsRefreshException {
		return admin.getFromCache(key);
	}

	public void putInCache(String key, Object content) {
		admin.putInCache(key, content);
	}

	public void cancelUpdate(String key) {
		admin.cancelUpdate(key);
	}
}
