// Stand-in for the microservices' REST host: answers each request with a JSON echo of it.
package host;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** Usage: EchoServer port (0 for any free one). */
public final class EchoServer {
	private static final ObjectMapper JSON = new ObjectMapper();

	private EchoServer() {
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Echo server on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
	}

	/** Echoes method, path, query, headers (names in lower case) and the JSON body. */
	public static HttpServer start(int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			final Map<String, Object> echo = new LinkedHashMap<>();
			echo.put("method", exchange.getRequestMethod());
			echo.put("path", exchange.getRequestURI().getRawPath());
			echo.put("query", exchange.getRequestURI().getRawQuery());
			final Map<String, String> headers = new TreeMap<>();
			exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), String.join(",", values)));
			echo.put("headers", headers);
			final byte[] body = exchange.getRequestBody().readAllBytes();
			echo.put("body", body.length == 0 ? null : JSON.readValue(body, Object.class));
			final byte[] answer = JSON.writeValueAsBytes(echo);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}
}
