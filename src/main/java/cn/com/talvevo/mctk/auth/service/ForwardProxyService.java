package cn.com.talvevo.mctk.auth.service;

import cn.com.talvevo.mctk.auth.pojo.ProxyServerRequest;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地转发代理：应用连到返回的本地地址，每条连接转到网关代理端口，先送一行令牌
 */
public class ForwardProxyService {
	/**
	 * Listeners keyed by the exact address string handed back to callers.
	 */
	private final Map<String, ServerSocket> servers = new HashMap<String, ServerSocket>();
	/**
	 * Holds the text of the latest failed createProxyServer; a later success does not clear it.
	 */
	private String errorMsg;

	public String createProxyServer(final ProxyServerRequest request) {
		try {
			// Parsed before any socket is opened, so a non-numeric port returns null without
			// binding a listener.
			final int gwPort = Integer.parseInt(request.getGwProxyPort());
			final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			new Thread(new Runnable() {
				public void run() {
					// closeProxyServer ends this loop: accept then throws, the catch logs the
					// exception, and isClosed() is true on the next check.
					while (!server.isClosed()) {
						Socket app = null;
						Socket gw = null;
						try {
							app = server.accept();
							gw = new Socket(request.getGwAddress(), gwPort);
							// The token line is written before either pump starts, so the gateway
							// reads it ahead of any application bytes.
							gw.getOutputStream().write((request.getToken() + "\r\n").getBytes("UTF-8"));
							pump(app, gw);
							pump(gw, app);
						} catch (Exception e) {
							MLog.e("ForwardProxyService", "accept", e);
							// On any failure both sockets are closed, so a half-opened pair does
							// not stay open.
							closeQuietly(app);
							closeQuietly(gw);
						}
					}
				}
			}).start();
			String address = "127.0.0.1:" + server.getLocalPort();
			servers.put(address, server);
			return address;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public String errorMsg() {
		return errorMsg;
	}

	/** 0为已关闭，-1为无此代理 */
	public int closeProxyServer(String address) {
		// The entry is removed first, so a second call with the same address returns -1. Only the
		// listener is closed; connections already accepted keep pumping.
		ServerSocket server = servers.remove(address);
		if (server == null) {
			return -1;
		}
		try {
			server.close();
		} catch (Exception e) {
			MLog.e("ForwardProxyService", "close", e);
		}
		return 0;
	}

	private static void closeQuietly(Socket s) {
		if (s == null) {
			return;
		}
		try {
			s.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Each call starts its own thread; createProxyServer calls it once per direction, so every
	 * forwarded connection uses two threads.
	 */
	private static void pump(final Socket from, final Socket to) {
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = from.getInputStream();
					OutputStream out = to.getOutputStream();
					byte[] buf = new byte[8192];
					// Copies until the source reaches end of stream; flushing after each chunk
					// sends data on without waiting for the buffer to fill.
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
						out.flush();
					}
				} catch (Exception ignored) {
				} finally {
					// Closing both sockets when either direction stops also ends the opposite
					// pump, whose blocked read or write then fails.
					try {
						from.close();
						to.close();
					} catch (Exception ignored) {
					}
				}
			}
		}).start();
	}
}
