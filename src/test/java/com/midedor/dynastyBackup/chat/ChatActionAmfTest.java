/*
 * Drives chatAction through a real AMF connection against the shared Jetty server. Setup registers
 * four users by sending register messages over the game-server socket and waits until the last one
 * is visible. It then configures AMF deserialization and obtains system keys for two of the users.
 * The tests reuse those keys, so their messages share the same per-user queues, and each test
 * waits for a marker text instead of assuming any timing.
 */
package com.midedor.dynastyBackup.chat;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.service.ChatBackupService;

import com.midedor.dynastyBackup.chat.domain.ChatUser;
import com.midedor.dynastyBackup.chat.domain.MessageContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flex.messaging.io.ClassAliasRegistry;
import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.validators.ClassDeserializationValidator;

import org.junit.BeforeClass;
import org.junit.Test;

/** chatAction called over AMF as the Flash client calls it; the game server registers the users. */
public class ChatActionAmfTest {
	private static AMFConnection amf;
	/**
	 * System keys returned by reg for users 701 and 702; each later chatAction call passes one to
	 * identify the sender.
	 */
	private static String key701, key702;

	@BeforeClass
	public static void connect() throws Exception {
		start();
		// The four registrations go in one batch, which is dispatched in order, so once amf704
		// exists the other three do too.
		send(register(701, "amf701", 0, 5), register(702, "amf702", 0, 5), register(703, "amf703", 0, 5),
				register(704, "amf704", 0, 5));
		ChatBackupService chat = bean("chatBackupService");
		await(() -> chat.getChatUserByUserName("amf704"));
		// this Java client builds the server's classes; an exception arrives as a plain object
		SerializationContext context = new SerializationContext();
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		// Only classes under com.midedor may be instantiated from a response; the validator
		// refuses anything else.
		validator.addAllowClassPattern("com\\.midedor\\..*");
		context.setDeserializationValidator(validator);
		// fails() depends on this alias to read the thrown exception, and its rootCause, as a Map.
		ClassAliasRegistry.getRegistry().registerAlias("com.midedor.core.ManuAppException", ASObject.class.getName());
		SerializationContext.setSerializationContext(context);
		amf = new AMFConnection();
		amf.connect(amfUrl, context);
		// amf703 and amf704 stay unkeyed here, so the tests can call reg for them themselves.
		key701 = reg("amf701");
		key702 = reg("amf702");
	}

	private static String reg(String userName) throws Exception {
		// reg returns the ChatUser; only its system key is kept.
		return ((ChatUser) amf.call("chatAction.reg", userName)).getSystemKey();
	}

	/**
	 * Asserts that the call fails with the given message; a call that succeeds fails the test.
	 */
	private static void fails(String message, String command, Object... args) throws Exception {
		try {
			amf.call(command, args);
			fail();
		} catch (ServerStatusException e) {
			// The server wraps the exception, so its player-facing text sits under rootCause in
			// the error data.
			assertEquals(message, ((Map) ((Map) e.getData()).get("rootCause")).get("message"));
		}
	}

	/** The chat texts that receiveAllMessage gives, called until one equals the given text. */
	private static List<String> chatUntil(String key, String text) throws Exception {
		List<String> seen = new ArrayList<String>();
		await(() -> {
			// Each receive drains what was queued, so texts are collected across polls in seen
			// instead of being checked one reply at a time.
			Map all = (Map) amf.call("chatAction.receiveAllMessage", key);
			// A reply may lack the chat key when no chat is queued.
			if (all.containsKey("chat")) {
				for (Object m : (List) all.get("chat")) {
					seen.add(((MessageContext) m).getContext());
				}
			}
			return seen.contains(text);
		});
		return seen;
	}

	@Test
	public void regGivesOneKey() throws Exception {
		String key = reg("amf703");
		assertNotNull(key);
		// A fresh registration must not reuse another user's key.
		assertNotEquals(key701, key);
		// A second reg for the same name is refused.
		fails("这不是你的用户", "chatAction.reg", "amf703");
		// An unknown key is treated as a lost session for both receiving and sending.
		fails("您已掉线，请重新登录", "chatAction.receiveAllMessage", "no key");
		fails("您已掉线，请重新登录", "chatAction.userSendMessage", "world", "hi", "no key");
	}

	@Test
	public void chatWithWarnings() throws Exception {
		// User 701 was registered with league 0, and the expected reply is the warning that only
		// league members can send on that channel.
		amf.call("chatAction.userSendMessage", "league", "no league", key701);
		amf.call("chatAction.userSendPrivateMessage", "psst", "amf702", key701);
		// An unknown name and an empty name each produce a warning back to the sender instead of a
		// delivery.
		amf.call("chatAction.userSendPrivateMessage", "psst", "nobody", key701);
		amf.call("chatAction.userSendPrivateMessage", "psst", "", key701);
		// Sent last, so that once it is seen the earlier warnings are expected to have been queued
		// as well.
		amf.call("chatAction.userSendMessage", "world", "hello amf", key701);
		List<String> own = chatUntil(key701, "hello amf");
		assertTrue(own.containsAll(Arrays.asList("只有加入联盟才能在此频道内发送消息。", "不存在玩家", "私聊请输入玩家名。")));
		// The private text goes only to the recipient and is not echoed back to the sender.
		assertFalse(own.contains("psst"));
		// User 702 gets the world message as well as the private one.
		assertTrue(chatUntil(key702, "hello amf").contains("psst"));
	}

	@Test
	public void receivesWhatTheGameServerSent() throws Exception {
		String key = reg("amf704");
		Map row = new HashMap();
		row.put("id", 1);
		List rows = Arrays.asList(row);
		// One batch fills every part of the receive reply for user 704; the final system message
		// arrives as an ordinary chat entry.
		send(chat("otherSystemSendSelfMessage", "partName", "mission", "userId", 704, "list", rows),
				chat("otherSystemSendSelfMessage", "partName", "userModule", "userId", 704, "list", rows),
				chat("otherSystemSendSelfMessage", "partName", "longReplyFastBuilding", "userId", 704, "list", rows),
				chat("otherSystemSendSelfMessage", "partName", "synData", "userId", 704, "list", new ArrayList(rows)),
				msg("guideBackupService", "sendUserGuide", "userId", 704, "list", Arrays.asList(rows)),
				msg("commonTipBackupService", "addNewFlickButton", "userId", 704, "button", "friend"),
				msg("commonTipBackupService", "addNewPlayerEvent", "userId", 704, "buffName", "NEW_PLAYER_PROTECT", "cons", "c"),
				msg("eventBackupService", "addUserWindow", "userId", 704, "startId", 2),
				msg("eventBackupService", "addUserDailyMission", "userId", 704, "reward", 5),
				systemMessage(704, "system", "done"));
		// Every key the merged replies must contain before the assertions run.
		List<String> once = Arrays.asList("chat", "tipList", "eventList", "guideList", "eventWindow",
				"dailyMission", "mission", "synData", "userModule", "longReplyFastBuilding");
		Map all = new HashMap();
		await(() -> {
			// Parts can arrive across several replies, so they are merged into one map until all
			// of them are present.
			all.putAll((Map) amf.call("chatAction.receiveAllMessage", key));
			return all.keySet().containsAll(once);
		});
		// The reward passed to addUserDailyMission comes back unchanged in the dailyMission part.
		assertEquals(5, ((Map) all.get("dailyMission")).get("reward"));
		Map next = (Map) amf.call("chatAction.receiveAllMessage", key);
		for (String part : once) {
			// Every part except synData is handed out once and must be absent from the next reply;
			// synData may appear again.
			assertFalse(part, !part.equals("synData") && next.containsKey(part));
		}
	}
}
