/*
 * Calls chatBackupService registration and removal directly, as in-process game code would,
 * against the shared test server. It checks that registering by id alone takes the name and guild
 * from the stored user record. It also checks that removing a user clears its chat queue, flick
 * buttons and event windows, while the peak online count falls only on reset.
 */
package com.midedor.dynastyBackup.chat;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.base.service.UserService;
import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.tips.service.CommonTipBackupService;
import com.midedor.dynastyBackup.tips.service.EventBackupService;

import org.junit.BeforeClass;
import org.junit.Test;

/** Registering and removing chat users as other parts of the game do in-process. */
public class ChatUserServiceTest {
	private static ChatBackupService chat;

	@BeforeClass
	public static void startServer() throws Exception {
		start();
		chat = bean("chatBackupService");
	}

	@Test
	public void registerFromTheUserRecord() {
		ChatUser user = chat.register(501);
		assertEquals("王五", user.getUserName());
		assertEquals(7, user.getGuildId());
		assertSame(user, chat.getChatUserByUserName("王五"));
		UserService users = bean("userService");
		// userService returns the same object for repeated lookups of one id.
		assertSame(users.getUserById(501), users.getUserById(501));
	}

	@Test
	public void registerRemoveAndPeak() {
		// Reset first, so the peak starts from the current online count and this test's own
		// registration raises it by exactly one.
		chat.resetOnlineUserNum();
		int peak = chat.getMaxUserNum();
		ChatUser user = chat.register(502, 8, "u502");
		assertEquals(8, user.getGuildId());
		assertSame(user, chat.getChatUserByUserName("u502"));
		assertTrue(chat.allUserIdList().contains(502));
		assertEquals(peak + 1, chat.getMaxUserNum());
		// registered without a country: the world dispatch passes over it, and so does its world chat
		chat.dispatchWorldMessage();
		chat.userSendMessage(502, "world", "no country", null, 0);
		CommonTipBackupService tips = bean("commonTipBackupService");
		EventBackupService events = bean("eventBackupService");
		// Registration also creates the user's flick-button and window entries in the tip and
		// event services.
		assertNotNull(tips.getFlickButton(502));
		assertNotNull(events.getAllUserWindow(502));

		chat.removeChatUser(502);
		assertFalse(chat.allUserIdList().contains(502));
		assertNull(chat.getAllChatMessage(502));
		assertNull(tips.getFlickButton(502));
		assertNull(events.getAllUserWindow(502));
		// The peak stays after removal; only a reset brings it back down to the current count.
		assertEquals(peak + 1, chat.getMaxUserNum());
		chat.resetOnlineUserNum();
		assertEquals(peak, chat.getMaxUserNum());
	}
}
