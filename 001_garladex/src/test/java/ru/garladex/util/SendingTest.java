/*
 * Runs the review sender, the log-archive sender and the statistics sender against loopback
 * sockets that the test itself opens. For review and log archive, a Peer supplies a config socket
 * and a transfer socket. The test plays the transfer side: it reads each file as an 8-byte length
 * and its bytes, then answers one line. ReferenceReview hands its outcome to results, with 0 for
 * success and -1 for failure. Config files are written under the launcher working directory, so
 * each sender finds or misses them as the test needs.
 */
package ru.garladex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import ru.garladex.Support;
import ru.garladex.Support.Peer;
import ru.garladex.tlauncher.entity.Review;
import ru.garladex.util.review.ReferenceReview;
import ru.garladex.util.review.ReviewMessage;
import ru.garladex.util.salf.connection.TransferLogImpl;
import ru.garladex.util.statistics.StatisticsCommand;
import ru.garladex.util.statistics.StatisticsSending;

/** review, log archive and statistics sending against loopback peers */
public class SendingTest {

	/**
	 * Writes text to a file under the launcher's working directory, creating any missing folders
	 * first.
	 */
	private static File local(String name, String text) throws Exception {
		File file = new File(MinecraftUtil.getWorkingDirectory(), name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	/**
	 * Binds an ephemeral loopback port and closes it at once, giving a port number that nothing
	 * listens on, so a connection there is normally refused.
	 */
	private static int deadPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Reads one file as the senders frame it: an 8-byte big-endian length, then exactly that many
	 * bytes. The length is cast to int, which holds for these small files.
	 */
	private static byte[] receive(DataInputStream in) throws Exception {
		byte[] bytes = new byte[(int) in.readLong()];
		in.readFully(bytes);
		return bytes;
	}

	@Test
	public void reviewFetchesItsMissingConfigAndSendsFilesInOrder() throws Exception {
		Peer peer = new Peer();
		// Deleting the saved review config makes ReferenceReview fetch it through addressServer
		// before sending.
		local(ReferenceReview.NAME_FILE_CONFIG, "").delete();
		System.setProperty("addressServer", Support.config("review.json", peer.config.getLocalPort()));
		List<File> files = List.of(local("a.txt", "first file"), local("b.log", "second"));
		Review review = new Review();
		review.setTitle("Title");
		review.setDescription("Text");
		review.setMailReview("me@mail.test");
		review.setTypeReview("bug");
		review.setListFiles(files);
		BlockingQueue<Integer> results = new LinkedBlockingQueue<Integer>();
		// The sender runs on its own thread because this thread must play the transfer server.
		new Thread(new ReferenceReview(review, results::add)).start();

		try (Socket socket = peer.transfer.accept()) {
			// The serialized ReviewMessage comes first and carries the file names in list order.
			ReviewMessage message = (ReviewMessage) new ObjectInputStream(socket.getInputStream()).readObject();
			assertEquals("Title Text me@mail.test bug", message.getTitle() + " " + message.getDescription() + " "
					+ message.getMailReview() + " " + message.getTypeReview());
			assertEquals(List.of("a.txt", "b.log"), message.getListNamesOfFiles());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			PrintWriter answer = new PrintWriter(socket.getOutputStream(), true);
			// Each file must arrive whole and in list order, and the peer answers one line after
			// each.
			for (File file : files) {
				assertArrayEquals(Files.readAllBytes(file.toPath()), receive(in));
				answer.println("received");
			}
		}
		// 0 means every file was acknowledged.
		assertEquals(0, (int) results.poll(10, TimeUnit.SECONDS));

		// With the config socket closed and addressServer pointing at a dead port, the sender
		// cannot reach its server and reports -1. run is called on this thread because no peer
		// takes part.
		peer.config.close();
		System.setProperty("addressServer", Support.config("dead.json", deadPort()));
		new ReferenceReview(review, results::add).run();
		assertEquals(-1, (int) results.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void reviewSendsNoMoreThanTheTakenLengthAndFailsWithoutReceipt() throws Exception {
		Peer peer = new Peer();
		local(ReferenceReview.NAME_FILE_CONFIG, "").delete();
		System.setProperty("addressServer", Support.config("review.json", peer.config.getLocalPort()));
		// a log whose second line was written after its length was taken
		File grown = new File(local("grown.log", "first line\nsecond line").getPath()) {
			@Override
			public long length() {
				return 11;
			}
		};
		Review review = new Review();
		review.setListFiles(List.of(grown, local("b.log", "second")));
		BlockingQueue<Integer> results = new LinkedBlockingQueue<Integer>();
		new Thread(new ReferenceReview(review, results::add)).start();

		try (Socket socket = peer.transfer.accept()) {
			new ObjectInputStream(socket.getInputStream()).readObject();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// Only those 11 bytes are sent, and the peer then acknowledges the first file.
			assertEquals("first line\n", new String(receive(in), StandardCharsets.UTF_8));
			new PrintWriter(socket.getOutputStream(), true).println("received");
			// The six-byte second file arrives, but the socket closes without a receipt for it, so
			// the sender reports -1.
			assertEquals(6, in.readLong());
			in.readFully(new byte[6]);
		}
		assertEquals(-1, (int) results.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void logArchiveRefreshesAStaleConfig() throws Exception {
		Peer peer = new Peer();
		// The saved ConfigSALF.json names a dead port, while serverUrl leads to the peer. The
		// archive reaches the peer only if the sender replaces the stale config.
		local("ConfigSALF.json", "{\"url\": \"127.0.0.1\", \"port\": " + deadPort() + "}");
		System.setProperty("serverUrl", Support.config("salf.json", peer.config.getLocalPort()));
		File archive = local("logs.zip", "zip bytes");
		// A FutureTask lets an exception thrown by sendFiles reach the test through get.
		FutureTask<Void> send = new FutureTask<Void>(() -> {
			new TransferLogImpl().sendFiles(archive.getPath());
			return null;
		});
		new Thread(send).start();

		try (Socket socket = peer.transfer.accept()) {
			assertArrayEquals(Files.readAllBytes(archive.toPath()), receive(new DataInputStream(socket.getInputStream())));
			new PrintWriter(socket.getOutputStream(), true).println("received");
			// get waits up to ten seconds for sendFiles to finish after the receipt, while the
			// socket is still open, and rethrows any failure wrapped in an ExecutionException.
			send.get(10, TimeUnit.SECONDS);
		}
	}

	@Test
	public void statisticsSendsCommandAndJson() throws Exception {
		// The config written next points the statistics sender at this loopback port.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			local("StatisticsConfigUrl.json", "{\"url\": \"127.0.0.1\", \"port\": " + server.getLocalPort() + "}");
			// run is called on this thread before accept, so the connection waits in the backlog.
			// The sender must finish writing and end its stream without the server reading.
			new StatisticsSending(StatisticsCommand.PLAY_SERVER, Map.of("version", "1.21.4")).run();
			try (Socket socket = server.accept()) {
				// The body is the command name, a newline, and then the map as compact JSON, read
				// up to the end of the stream.
				assertEquals("PLAY_SERVER\n{\"version\":\"1.21.4\"}",
						new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			}
		}
	}
}
