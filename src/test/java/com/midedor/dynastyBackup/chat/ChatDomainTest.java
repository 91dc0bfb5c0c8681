/*
 * Unit tests of chat domain objects that need no server: the ban-expiry description, per-channel
 * send checks on a ChatUser, and a message cache that must hand out each message exactly once to
 * concurrent readers.
 */
package com.midedor.dynastyBackup.chat;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.domain.ChatMessageCache;
import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.UserCannotSay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ChatDomainTest {

	@Test
	public void expireDescription() throws Exception {
		// A zero duration has no description.
		assertNull(new UserCannotSay("a", 0).getExpireDesc());
		UserCannotSay hours = new UserCannotSay("a", 125);
		UserCannotSay minutes = new UserCannotSay("a", 30);
		Thread.sleep(5);
		// 125 minutes must still read as 2 hours 5 minutes after a few milliseconds have passed.
		assertEquals("2小时5分钟", hours.getExpireDesc());
		assertEquals("30分钟", minutes.getExpireDesc());
	}

	@Test
	public void checkSendPerChannel() {
		ChatUser user = new ChatUser();
		assertEquals(0, user.checkSend("world"));
		// A repeated world send gets 1 after the first 0, while league and the empty channel get 0
		// and combat gets 2 even on its first send.
		assertEquals(1, user.checkSend("world"));
		assertEquals(0, user.checkSend("league"));
		assertEquals(2, user.checkSend("combat"));
		assertEquals(0, user.checkSend(""));
		assertEquals(1, user.checkSend("private"));
	}

	@Test
	public void messageCacheHandsEachMessageOutOnce() throws Exception {
		ChatMessageCache<Integer> cache = new ChatMessageCache<Integer>();
		List<Integer> got = Collections.synchronizedList(new ArrayList<Integer>());
		Thread writer = new Thread(() -> {
			for (int i = 0; i < 200000; i++)
				cache.addMessage(i, false);
		});
		// Readers poll only while the writer runs; the final getMessage after the joins collects
		// whatever remained.
		Runnable reader = () -> {
			while (writer.isAlive())
				got.addAll(cache.getMessage());
		};
		Thread r1 = new Thread(reader), r2 = new Thread(reader);
		writer.start();
		r1.start();
		r2.start();
		writer.join();
		r1.join();
		r2.join();
		got.addAll(cache.getMessage());
		// Size and distinct count both at 200000 show that nothing was lost and nothing was handed
		// out twice.
		assertEquals(200000, got.size());
		assertEquals(200000, new HashSet<Integer>(got).size());
	}

}
