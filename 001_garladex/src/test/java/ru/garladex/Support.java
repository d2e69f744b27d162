/*
 * Shared helpers for the tests. start runs the real program once and starts a daemon thread that
 * disposes showing modal dialogs, so alerts never block a test. field reads a private field by
 * reflection. config writes a connection file that a file: URL can fetch. Peer opens two loopback
 * ports and answers one connection on the first with the second's number.
 */
package ru.garladex;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JDialog;

import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.util.MinecraftUtil;

/**
 * What the tests share: the started program, a closer of the modal alerts, a private field, and
 * a loopback peer that answers its config port with its transfer port.
 */
public class Support {

	public static synchronized TLauncher start() throws Exception {
		// Synchronized, and only the first call starts the program; later calls return the same
		// instance.
		if (TLauncher.getInstance() == null) {
			TLauncher.main(new String[0]);
			Thread closer = new Thread(() -> {
				while (true) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing())
							EventQueue.invokeLater(w::dispose);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			});
			// Daemon, so the endless loop doesn't keep the test JVM alive.
			closer.setDaemon(true);
			closer.start();
		}
		return TLauncher.getInstance();
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own runtime class, not on its
		// superclasses.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	/** writes a connection config for port and gives its file: URL */
	public static String config(String name, int port) throws IOException {
		File file = new File(MinecraftUtil.getWorkingDirectory(), "served-" + name);
		file.getParentFile().mkdirs();
		// The same JSON shape ServerEntity reads, so ConfigSeacher can save and read it through
		// the returned URL.
		Files.writeString(file.toPath(), "{\"url\": \"127.0.0.1\", \"port\": " + port + "}");
		return file.toURI().toString();
	}

	public static class Peer {
		/**
		 * Port 0 picks a free port, with a backlog of 5 on the loopback address only.
		 */
		public final ServerSocket config = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		public final ServerSocket transfer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());

		public Peer() throws IOException {
			Thread answer = new Thread(() -> {
				// Answers just one connection, writing the transfer port as a four-byte big-endian
				// int, then closes it.
				try (Socket s = config.accept()) {
					new DataOutputStream(s.getOutputStream()).writeInt(transfer.getLocalPort());
				} catch (IOException e) {
					e.printStackTrace();
				}
			});
			answer.setDaemon(true);
			answer.start();
		}
	}
}
