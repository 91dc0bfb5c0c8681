/*
 * Sends tasks through a started WolfClient: a chat task that must reach user 801's messages, and
 * WolfClientService's registration calls, whose task lines are captured from standard output.
 */
package com.midedor.dynastyBackup.task;

import static com.midedor.dynastyBackup.TestServer.*;
import static org.junit.Assert.*;

import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.task.app.core.AppBaseTask;
import com.youxigu.net.WolfClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Tasks through a started Wolf client (the in-process node stand-in of stubs/). */
public class WolfTest {
	/**
	 * One client serves the whole class, and its worker thread is started once before the tests.
	 */
	private static WolfClient client = WolfClient.create();

	@BeforeClass
	public static void startClient() throws Exception {
		start();
		client.start();
	}

	@Test
	public void chatTaskReachesTheUser() throws Exception {
		ChatBackupService chat = bean("chatBackupService");
		chat.register(801, "wolf801", 0, 6, "p");
		Map map = new HashMap();
		map.put("time", System.currentTimeMillis());
		map.put("channel", "system");
		map.put("message", "from wolf");
		map.put("userId", 801);
		map.put("viewOrder", 1);
		// The task names a bean and a method and carries the map, and the test then waits until
		// the text reaches user 801.
		client.asynSendTask(new AppBaseTask("chatBackupService", "systemSendMessage", map));
		messagesUntil(801, "from wolf");
	}

	@Test
	public void nodeRegistrations() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// Points the service's static client at this one, so that its registrations land on
			// the started worker.
			WolfClientService.wolfClient = client;
			WolfClientService.regInNode4User(5);
			WolfClientService.unRegFromNode4User(5);
			WolfClientService.appReg2Node("chat");
			// Waiting only for appRegTask relies on the single worker taking queued tasks in
			// order, and the regex accepts either key order in the printed maps.
			await(() -> printed.toString("UTF-8").contains("appRegTask"));
		} finally {
			System.setOut(out);
		}
		String log = printed.toString("UTF-8");
		assertTrue(log, log.matches("(?s).*task=userRegTask .*map=\\{(method=reg, userId=5|userId=5, method=reg)\\}.*"
				+ "task=userRegTask .*map=\\{(method=unreg, userId=5|userId=5, method=unreg)\\}.*"
				+ "task=appRegTask .*map=\\{appName=chat\\}.*"));
	}
}
