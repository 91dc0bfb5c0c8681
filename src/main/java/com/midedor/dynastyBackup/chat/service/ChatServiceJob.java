/*
 * Listens on TCP port 9090, serves one accepted connection at a time, and reads frames made of a
 * 2-byte length header and a body. start() opens the server socket, builds the thread pool and
 * receive buffer, then runs run() on a daemon thread. run() accepts again whenever the stream or
 * socket is gone, and polls waitForMsgs() every 10 ms. Each complete frame is unpacked by
 * ServerMessage.unpackSrvCommMsg, and a non-empty result goes to a DispatchMissionJob on the pool.
 * destroy() clears isRun and closes the sockets so the loop can end.
 */
package com.midedor.dynastyBackup.chat.service;

import com.midedor.dynastyBackup.core.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *聊天服务线程，处理调用传进来的参数
 */
public class ChatServiceJob implements Runnable {
	/**
	 * 线程池参数，如果以后要微调，请注意线程数量
	 */
	public static final int THREAD_branch_corePoolSize = 8; // 线程池维护线程的最少数量
	public static final int THREAD_branch_maximumPoolSize = 16; // 线程池维护线程的最大数量
	public static final long THREAD_branch_keepAliveTime = 5; // 线程池维护线程所允许的空闲时间
	public static final TimeUnit THREAD_branch_unit = TimeUnit.SECONDS; // 线程池维护线程所允许的空闲时间的单位
	public static final long BRANCH_WAIT_MIN = 8L;

	private ServerSocket serverSocket;

	/**
	 * Only the most recently accepted client is held; a later accept replaces it.
	 */
	private Socket socket;
	private byte body[]; // 发送出去的字节
	/**
	 * Volatile so that a destroy() call from another thread is seen by the run() loop.
	 */
	private volatile boolean isRun; // 线程是否运行的标志
	private ThreadPoolExecutor threadPoolExecutor; // 线程池的引用（多线程执行任务）
	
	private InputStream inputStream = null; // 读入数据

	private boolean bIsEnable = false; // 是否有数据标志位
	/**
	 * Keeps bytes across reads, so a frame that arrives in several pieces is put back together
	 * before it is parsed.
	 */
	private byte[] inByArr = null; // 读入数据字节数组(多次读)
	/**
	 * Count of valid bytes at the front of inByArr, which is also the offset where the next read
	 * writes.
	 */
	private int inByArrLen = 0; // 长度
	
	
	public void start(){
		try {
			serverSocket = new ServerSocket(9090);
		} catch (IOException e) {
			System.out.println("监听端口9090失败");
			e.printStackTrace();
			return;
		}
		// The queue is unbounded, so once 8 threads are busy, new tasks wait in the queue and the
		// pool stays at its core size.
		threadPoolExecutor = new ThreadPoolExecutor(THREAD_branch_corePoolSize,
				THREAD_branch_maximumPoolSize, THREAD_branch_keepAliveTime,
				THREAD_branch_unit, new LinkedBlockingQueue<Runnable>());
		// 两个字节的长度头加上最长的消息体
		inByArr = new byte[2 + 0xFFFF];
		// Both flags are set before the thread starts; otherwise run() would leave its loop at
		// once and waitForMsgs() would read nothing.
		isRun = true;
		bIsEnable = true;
		Thread t = new Thread(this);
		// As a daemon, this listener does not keep the JVM alive by itself.
		t.setDaemon(true);
		t.setName("chat-service");
		t.start();
	}

	public void destroy(){
		isRun = false;


		try {
			inputStream = null;

			if (serverSocket != null && !serverSocket.isClosed()
					&& serverSocket.isBound())
				serverSocket.close();

			if (socket != null) {
				socket.shutdownInput();
				socket.shutdownOutput();
				socket.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			serverSocket = null;
			try {
				if (socket != null)
					socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		// 一直等待处理客户端发送过来的请求
		while (isRun) {
			// accept() blocks until a client connects; if it fails, inputStream stays null and
			// waitForMsgs() returns without reading.
			if (inputStream == null||socket == null || socket.isClosed() )
				try {
					socket = serverSocket.accept();
					System.out.println("chat service is start");
					inputStream = socket.getInputStream();
				} catch (IOException e1) {
					System.out.println("监听端口9090失败");
					e1.printStackTrace();
				}

			synchronized (this) {
				try {
					waitForMsgs();
					// 休息一下
					Thread.sleep(10);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 处理输入信息
	 * 
	 * @throws Exception
	 */
	public void waitForMsgs() throws Exception {
		// Reading only when available() is positive keeps read() from blocking the loop while it
		// holds the monitor.
		if (bIsEnable && inputStream != null && inputStream.available() > 0) {

			// A frame is complete once inByArrLen >= curMsgLen + 2 (header plus body); for
			// example, a header of 300 needs 302 buffered bytes.
			int curMsgLen; // 收到的当前一条信息长度
			try {
				// Fills only the free tail of the buffer; its size of 2 + 0xFFFF fits one frame of
				// the largest length the header can encode.
				inByArrLen += inputStream.read(inByArr, inByArrLen,
						inByArr.length - inByArrLen);
			} catch (Exception e) {
				//如果出错，清空这次读到的东西
				inByArrLen = 0;
				// After a failed read, buffered and pending bytes are dropped so parsing starts
				// fresh on the next data.
				inputStream.skip(inputStream.available());
			}
			// 至少要有两个byte
			if (inByArrLen < 2)
				return;
			// 如果有消息，处理消息
			curMsgLen = ByteUtil.getShort(inByArr, 0);
			// 要读完一条消息才处理
			while (inByArrLen > curMsgLen + 1) {
				// 长度为0的空包，停止处理
				if (curMsgLen == 0)
					return;
				//分解消息
				Object[] objArr = ServerMessage.unpackSrvCommMsg(
						inByArr, 2, curMsgLen);
				// An empty array means the frame could not be decoded, so nothing is dispatched.
				if (objArr.length > 0) { // 消息有效性过滤
					// 分割消息，发布任务
					DispatchMissionJob dj = new DispatchMissionJob(
							objArr);
					//线程池中执行
					threadPoolExecutor.execute(dj);
				}
				// 将以后的数据往前移
				int srcPos = curMsgLen + 2;
				
				// Example: with 10 bytes buffered and a header of 5, the frame uses 7 bytes, so
				// the remaining 3 are moved to index 0.
				inByArrLen = inByArrLen - srcPos;
				if (inByArrLen > 0)
					System.arraycopy(inByArr, srcPos, inByArr, 0,
							inByArrLen);
				// 还有消息就接着处理
				if (inByArrLen > 1) {
					// A new header can only be read when at least two bytes remain; otherwise the
					// partial data waits for the next read.
					curMsgLen = ByteUtil.getShort(inByArr, 0);
				} else {
					break;
				}
			}
		}
	}
	


}
