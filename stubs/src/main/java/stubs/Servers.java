// Stand-in for the program's servers, all on loopback: the site that serves stubs/data over HTTP
// (server lists, version list, connection configs), the review server, the log-archive server and
// the statistics server. Their ports are the ones the configs in stubs/data name; the review and
// log-archive servers answer their config port with the transfer port, the next one up. What
// arrives is printed and saved under the output folder.
package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import ru.garladex.util.review.ReviewMessage;

public class Servers {
	private static File data;
	private static File output;

	interface Handler {
		void handle(Socket socket) throws Exception;
	}

	/** args: [data folder] [output folder] [HTTP port] */
	public static void main(String[] args) throws IOException {
		data = new File(args.length > 0 ? args[0] : "stubs/data");
		output = new File(args.length > 1 ? args[1] : "stubs/output");
		int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8580;

		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		http.createContext("/", exchange -> {
			File file = new File(data, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			System.out.println("[http] " + exchange.getRequestURI() + (body == null ? " 404" : " 200"));
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();

		int review = port("ConfigReferenceServer.json");
		answerPort(review);
		listen(review + 1, Servers::review);
		int log = port("ConfigSALF.json");
		answerPort(log);
		listen(log + 1, Servers::log);
		listen(port("StatisticsConfigUrl.json"), Servers::statistics);
		System.out.println("[stubs] HTTP on " + httpPort + ", review " + review + ", log " + log);
	}

	private static int port(String config) throws IOException {
		String json = new String(Files.readAllBytes(new File(data, config).toPath()), StandardCharsets.UTF_8);
		return JsonParser.parseString(json).getAsJsonObject().get("port").getAsInt();
	}

	private static void answerPort(final int port) throws IOException {
		listen(port, socket -> new DataOutputStream(socket.getOutputStream()).writeInt(port + 1));
	}

	private static void listen(int port, Handler handler) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (true) {
				try (Socket socket = server.accept()) {
					handler.handle(socket);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** the serialized ReviewMessage, then each file as an 8-byte length and its bytes */
	private static void review(Socket socket) throws Exception {
		InputStream in = socket.getInputStream();
		ReviewMessage message = (ReviewMessage) new ObjectInputStream(in).readObject();
		File folder = new File(output, "review/" + message.getTypeReview() + "/" + System.currentTimeMillis());
		folder.mkdirs();
		String text = message.getTitle() + "\n" + message.getMailReview() + "\n" + message.getDescription();
		Files.write(new File(folder, "message.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
		System.out.println("[review] " + message.getTypeReview() + ": " + text.replace('\n', ' '));
		PrintWriter answer = new PrintWriter(socket.getOutputStream(), true);
		for (String name : message.getListNamesOfFiles()) {
			receive(in, new File(folder, new File(name).getName()));
			answer.println("received " + name);
		}
	}

	/** one 8-byte length and the bytes of the archive */
	private static void log(Socket socket) throws IOException {
		File folder = new File(output, "logs");
		folder.mkdirs();
		receive(socket.getInputStream(), new File(folder, System.currentTimeMillis() + ".zip"));
		new PrintWriter(socket.getOutputStream(), true).println("received");
	}

	/** the command on the first line, then the JSON up to the end of the stream */
	private static void statistics(Socket socket) throws IOException {
		String text = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("[statistics] " + text.replace('\n', ' '));
		output.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(output, "statistics.txt"), true)) {
			out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void receive(InputStream in, File file) throws IOException {
		DataInputStream data = new DataInputStream(in);
		long size = data.readLong();
		byte[] buffer = new byte[65536];
		try (OutputStream out = new FileOutputStream(file)) {
			while (size > 0) {
				int read = data.read(buffer, 0, (int) Math.min(buffer.length, size));
				if (read == -1)
					throw new IOException("the stream ended early " + file);
				out.write(buffer, 0, read);
				size -= read;
			}
		}
		System.out.println("[received] " + file + " " + file.length() + " bytes");
	}
}
