/*
 * Stand-in for the game's ad server (www.adserver.example, www.devstudio.example): a small HTTP
 * server on 127.0.0.1 that serves the files of a folder, <folder>/<host><path>, answers 404 for a
 * missing one and remembers the requested URLs. The JVM's http.proxyHost/http.proxyPort point the
 * code at it.
 */
package example.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer implements HttpHandler {
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final File folder;
	private final HttpServer server;

	public AdServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		requests.add(uri.toString());
		File file = new File(folder, (uri.getHost() == null ? "" : uri.getHost()) + uri.getPath());
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public void stop() {
		server.stop(0);
	}
}
