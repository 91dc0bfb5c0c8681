/*
 * Drives OnlineService for one user through a login, a repeated session, a displacing session and
 * a logout. It also checks that a null session or an empty session id is refused with
 * ManuAppException.
 */
package com.midedor.dynastyBackup.core;

import static org.junit.Assert.*;

import com.midedor.core.ManuAppException;
import com.midedor.dynastyBackup.core.service.OnlineService;
import com.midedor.dynastyBackup.core.service.UserSession;

import org.junit.Test;

public class OnlineServiceTest {

	private static UserSession session(int userId, String sessionId) {
		UserSession s = new UserSession();
		s.setUserId(userId);
		s.setSessionId(sessionId);
		return s;
	}

	@Test
	public void loginSameSessionDisplaceAndPeak() {
		OnlineService online = new OnlineService();
		UserSession first = session(1, "a");
		assertTrue(online.addOnlineUser(first));
		assertTrue(first.isLogin());
		assertTrue(online.userIsOnline(1));

		// Repeating the session id is refused, and the first session stays stored.
		UserSession again = session(1, "a");
		assertFalse(online.addOnlineUser(again));
		assertSame(first, online.getOnlineUsers().get(1));
		assertFalse(again.isLogin());

		// A new session id also returns false, yet it replaces the stored session and logs the
		// first one out.
		UserSession second = session(1, "b");
		assertFalse(online.addOnlineUser(second));
		assertFalse(first.isLogin());
		assertTrue(second.isLogin());
		assertSame(second, online.getOnlineUsers().get(1));

		online.addOnlineUser(session(2, "c"));
		assertEquals(2, online.getCurMaxNum());
		online.removeOnlineUser(2);
		assertFalse(online.userIsOnline(2));
		// The peak stays at 2 after user 2 leaves, so it records the highest count reached.
		assertEquals(2, online.getCurMaxNum());
	}

	@Test
	public void refusesMissingSession() {
		OnlineService online = new OnlineService();
		try {
			online.addOnlineUser(null);
			fail();
		} catch (ManuAppException e) {
		}
		try {
			online.addOnlineUser(session(1, ""));
			fail();
		} catch (ManuAppException e) {
			assertEquals("login error", e.getMessage());
		}
	}
}
