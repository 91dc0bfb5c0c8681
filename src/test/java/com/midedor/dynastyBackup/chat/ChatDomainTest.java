package com.midedor.dynastyBackup.chat;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.UserCannotSay;

import org.junit.Test;

public class ChatDomainTest {

	@Test
	public void expireDescription() throws Exception {
		assertNull(new UserCannotSay("a", 0).getExpireDesc());
		UserCannotSay hours = new UserCannotSay("a", 125);
		UserCannotSay minutes = new UserCannotSay("a", 30);
		Thread.sleep(5);
		assertEquals("2小时5分钟", hours.getExpireDesc());
		assertEquals("30分钟", minutes.getExpireDesc());
	}

	@Test
	public void checkSendPerChannel() {
		ChatUser user = new ChatUser();
		assertEquals(0, user.checkSend("world"));
		assertEquals(1, user.checkSend("world"));
		assertEquals(0, user.checkSend("league"));
		assertEquals(2, user.checkSend("combat"));
		assertEquals(0, user.checkSend(""));
		assertEquals(1, user.checkSend("private"));
	}
}
