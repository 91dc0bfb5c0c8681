package com.midedor.dynastyBackup;

import static org.junit.Assert.fail;

import com.midedor.core.ServiceLocator;
import com.midedor.dynastyBackup.chat.domain.MessageContext;
import com.midedor.dynastyBackup.chat.service.ChatBackupService;
import com.midedor.dynastyBackup.chat.service.ServerMessage;

import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * One server for all tests: a test database, the web app as Jetty serves it, and one game-server
 * connection to port 9090 (the socket serves one connection for its life).
 */
public class TestServer {
	private static Socket socket;
	public static String amfUrl;

	public static synchronized void start() throws Exception {
		if (socket != null)
			return;
		String url = "jdbc:h2:mem:dynasty;MODE=MySQL;DB_CLOSE_DELAY=-1";
		System.setProperty("jdbc.url", url);
		Connection c = DriverManager.getConnection(url, "sa", "");
		c.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");
		c.createStatement().execute("RUNSCRIPT FROM 'classpath:test-data.sql'");
		Server server = new Server(0);
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		app.setParentLoaderPriority(true);
		server.setHandler(app);
		server.start();
		amfUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/messagebroker/amf";
		socket = new Socket("localhost", 9090);
	}

	public static <T> T bean(String name) {
		return (T) ServiceLocator.getSpringBean(name);
	}

	/** The maps of one call are dispatched in order; separate calls in any order. */
	public static void send(Map... maps) throws Exception {
		ServerMessage.packSrvCommMsg(socket.getOutputStream(), (Object[]) maps);
	}

	public static Map msg(String service, String method, Object... keysAndValues) {
		Map map = new HashMap();
		map.put("service", service);
		map.put("method", method);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	public static Map chat(String method, Object... keysAndValues) {
		return msg("chatBackupService", method, keysAndValues);
	}

	public static Map register(int userId, String userName, int leagueId, int countryId) {
		return chat("register", "userId", userId, "userName", userName, "leagueId", leagueId,
				"countryId", countryId, "picInfo", "pic" + userId);
	}

	public static Map systemMessage(int userId, String channel, String message) {
		return chat("systemSendMessage", "userId", userId, "channel", channel, "message", message,
				"viewOrder", 1, "childChannel", null);
	}

	/** Polls until the call gives something other than null, false or an empty collection. */
	public static <T> T await(Callable<T> poll) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			T t = poll.call();
			if (t != null && !Boolean.FALSE.equals(t) && !(t instanceof Collection && ((Collection) t).isEmpty()))
				return t;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(50);
		}
	}

	/** The contexts of a user's chat messages, taken until one starts with the given text. */
	public static List<String> messagesUntil(int userId, String text) throws Exception {
		ChatBackupService chat = bean("chatBackupService");
		List<String> seen = new ArrayList<String>();
		await(() -> {
			for (MessageContext m : chat.getAllChatMessage(userId)) {
				seen.add(m.getContext());
			}
			return seen.stream().anyMatch(c -> c != null && c.startsWith(text));
		});
		return seen;
	}
}
