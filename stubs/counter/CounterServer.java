// Stand-in for the game's start-up counter server: listens on 127.0.0.1, takes POSTs to
// /aw/startupCounter, answers 200, prints each body and keeps it for callers to read.
package counter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CounterServer {

	public static final String PATH = "/aw/startupCounter";

	private final HttpServer mServer;
	private final List<String> mPosts = new ArrayList<String>();

	private CounterServer(HttpServer server) {
		mServer = server;
	}

	/** Starts a server on the given port of 127.0.0.1; 0 picks a free port. */
	public static CounterServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final CounterServer counter = new CounterServer(server);
		server.createContext(PATH, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				counter.handle(exchange);
			}
		});
		server.start();
		return counter;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status;
		if (!PATH.equals(exchange.getRequestURI().getPath())) {
			status = 404;
		} else if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
		} else {
			String body = read(exchange.getRequestBody());
			synchronized (mPosts) {
				mPosts.add(body);
				mPosts.notifyAll();
			}
			System.out.println("POST " + PATH + " " + body);
			status = 200;
		}
		byte[] answer = (status == 200 ? "OK" : "").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1)
			bytes.write(buffer, 0, n);
		in.close();
		return bytes.toString(StandardCharsets.UTF_8);
	}

	public int port() {
		return mServer.getAddress().getPort();
	}

	/** The full counter URL, for example http://127.0.0.1:8080/aw/startupCounter. */
	public String url() {
		return "http://127.0.0.1:" + port() + PATH;
	}

	/** The bodies received so far, in order; an empty one is a plain start-up. */
	public List<String> posts() {
		synchronized (mPosts) {
			return new ArrayList<String>(mPosts);
		}
	}

	/** The bodies received so far, each decoded as a URL-encoded form. */
	public List<Map<String, String>> forms() {
		List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
		for (String body : posts())
			forms.add(parseForm(body));
		return forms;
	}

	/** Waits until at least count bodies have come, or the time is up; returns whether they came. */
	public boolean awaitPosts(int count, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		synchronized (mPosts) {
			while (mPosts.size() < count) {
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return false;
				mPosts.wait(left);
			}
			return true;
		}
	}

	public static Map<String, String> parseForm(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (body == null || body.isEmpty())
			return form;
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	public void stop() {
		mServer.stop(0);
	}

	/** Starts the server on the port given as the first argument (default 0) and keeps it running. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		CounterServer server = start(port);
		System.out.println("Counter server at " + server.url());
		Thread.currentThread().join();
	}
}
