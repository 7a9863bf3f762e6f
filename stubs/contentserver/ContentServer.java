// Stand-in for the content server that LoadingTv polls; the real one cannot be had here.
// JDK only. Start: java stubs/contentserver/ContentServer.java [port] [folder]  (8088, stubs)
// GET /api?device=..&tip=KIND&res=..&used=..&internal=..&external=.. answers data/KIND.json,
// GET /media/NAME answers media/NAME. In data, {server} stands for this server's address, and
// lines that start with // are notes that are not sent.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class ContentServer {

	private final HttpServer server;
	private final Path folder;

	public ContentServer(int port, Path folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api", this::api);
		server.createContext("/media/", this::media);
		server.setExecutor(Executors.newCachedThreadPool());
	}

	/** Starts serving and gives the port. */
	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void api(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		System.out.println("request " + query.get("tip") + " from device " + query.get("device") + ": screen "
				+ query.get("res") + ", used " + query.get("used") + " MB, internal free " + query.get("internal")
				+ " MB, external free " + query.get("external") + " MB");
		Path file = folder.resolve("data").resolve(query.get("tip") + ".json");
		if (query.get("tip") == null || !Files.isRegularFile(file)) {
			send(exchange, 404, new byte[0]);
			return;
		}
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		String body = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
				.filter(line -> !line.startsWith("//"))
				.collect(Collectors.joining("\n"))
				.replace("{server}", address);
		send(exchange, 200, body.getBytes(StandardCharsets.ISO_8859_1));
	}

	private void media(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/media/".length());
		Path file = folder.resolve("media").resolve(name);
		System.out.println("media " + name);
		if (Files.isRegularFile(file))
			send(exchange, 200, Files.readAllBytes(file));
		else
			send(exchange, 404, new byte[0]);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		Path folder = Paths.get(args.length > 1 ? args[1] : "stubs");
		new ContentServer(port, folder).start();
		System.out.println("content server stand-in on http://127.0.0.1:" + port + ", data from " + folder.toAbsolutePath());
	}
}
