/*
 * Base class for actions that reads the UserSession stored under "user_session" in the HttpSession
 * of the current AmfContext. Its helpers check whether a castle id belongs to the user, store and
 * read the current castle, and return the user id. They treat a missing session differently: some
 * throw, some return false or -1, and others assume a session exists.
 */
package com.midedor.dynastyBackup.core.action;

import com.midedor.core.ManuAppException;
import com.midedor.core.ManuSysException;
import com.midedor.dynastyBackup.core.flex.AmfContext;
import com.midedor.dynastyBackup.core.service.UserSession;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 服务的基类，记录了一些基本的方法
 * 
 */
public class CoreAct {

	public void checkUser(int caseel) {
	}

	/**
	 * 验证是不是自己，会话验证
	 * @param cid 城池编号
	 */
	protected void checkInvalidCastle(int cid) {
		UserSession userSession = getUserSession();
		if (userSession == null) {
			throw new ManuSysException("请重新登陆游戏。");
		}
		// A session no longer marked as logged in raises an application error, while a missing
		// session raises a system error.
		if (!userSession.isLogin())
			throw new ManuAppException("这个帐号已在别处登陆，请重新登陆。");

		// A null castle list counts as not owning the id.
		if (userSession.getCasIds() == null
				|| !userSession.getCasIds().contains(cid)) {
			throw new ManuAppException("城池编号不正确：" + cid);
		}

	}

	/**
	 * 设置玩家当前所在的城池
	 * @param cid 城池编号
	 */
	protected void setUserCurrCasId(int cid) {
		// A session must exist here; none is checked for.
		UserSession userSession = getUserSession();
		userSession.setCurrCasId(cid);
	}
	/**
	 * 获取当前玩家操作的城池
	 */
	protected int getUserCurrCasId() {
		UserSession userSession = getUserSession();
		int casid = userSession.getCurrCasId();
		// A current id of zero or less falls back to the user's first castle; for example,
		// currCasId 0 with castles [12, 15] returns 12.
		if (casid <= 0)
			return userSession.getCasIds().get(0);
		else
			return casid;
	}

	/**
	 * 校验城池编号，NE:not error 正确的时候返回true 非法的城池编号返回false
	 * @param cid 城池编号
	 */
	protected boolean checkInvalidCastleNE(int cid) {
		UserSession userSession = getUserSession();
		if (userSession == null) {
			throw new ManuSysException("请重新登陆游戏。");
		}

		// Unlike checkInvalidCastle, this check skips isLogin and reports a foreign id as false
		// instead of throwing.
		if (userSession.getCasIds() == null
				|| !userSession.getCasIds().contains(cid)) {
			return false;
		}
		return true;
	}
	
	/**
	 * 获取用户所有城池
	 */
	protected List<Integer> getUserCasIds() {
		UserSession userSession = getUserSession();
		return userSession.getCasIds();
	}

	/**
	 * 获取用户的HttpSession
	 */
	protected HttpSession getSession() {
		return AmfContext.getCurrentContext().getSession();
	}

	/**
	 * 获取用户的HttpRequest
	 */
	protected HttpServletRequest getRequest() {
		return AmfContext.getCurrentContext().getRequest();
	}

	/**
	 * 获取用户Id
	 */
	protected int getUserIdFromSess() {
		UserSession userSess = getUserSession();
		if (userSess == null)
			throw new ManuAppException("用户未登录");
		return userSess.getUserId();
	}

	/**
	 * 获取用户的ID，未登录时返回-1
	 */
	protected int getUserIdFromSess4Chat() {
		// -1 stands for a user who is not logged in, so chat callers can go on without an
		// exception.
		UserSession userSess = getUserSession();
		if (userSess == null)
			return -1;
		return userSess.getUserId();
	}

	// 会话信息
	protected UserSession getUserSession() {
		return (UserSession) getSession().getAttribute("user_session");
	}

}
