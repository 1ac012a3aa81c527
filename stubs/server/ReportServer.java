package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's report server: it listens on 127.0.0.1, keeps and prints each form
 * posted to sdkapi.php and answers it with a small JSON body; any other path gets 404. Clients
 * reach it as their HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=its port).
 */
public class ReportServer {
	public final List<String> forms = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public ReportServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			boolean report = exchange.getRequestURI().getPath().endsWith("/sdkapi.php");
			if (report) {
				System.out.println("Report " + form);
				forms.add(form);
			}
			byte[] answer = (report ? "{\"code\":1}" : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(report ? 200 : 404, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
