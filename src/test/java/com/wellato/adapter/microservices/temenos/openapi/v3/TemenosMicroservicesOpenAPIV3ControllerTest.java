/*
 * Calls services through the controller against a local echo server. Each call connects with
 * serverUrl redirected to that server, picks the named service from the explorer's list, and reads
 * the controller's result as a map describing the request the server received: method, path,
 * query, headers and body. The server is started once before all tests and stopped after them; the
 * tests share only it and the controller.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.model.Context;
import com.wellato.adapter.model.Entity;

import host.AdapterHost;
import host.EchoServer;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Calls a service through the controller against the echo server on a free port. */
class TemenosMicroservicesOpenAPIV3ControllerTest {
	private static HttpServer echo;
	private final TemenosMicroservicesOpenAPIV3Controller controller = new TemenosMicroservicesOpenAPIV3Controller();

	@BeforeAll
	static void startEcho() throws Exception {
		// Port 0 lets the system choose a free port, which call reads back through
		// getAddress().getPort().
		echo = EchoServer.start(0);
	}

	@AfterAll
	static void stopEcho() {
		// A delay of 0 stops the server without waiting for exchanges still running.
		echo.stop(0);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> call(String serviceName, Map<?, ?> payload) throws Exception {
		final TemenosMicroservicesOpenApiV3ConnectionManager connectionManager = TemenosMicroservicesOpenAPIV3AdapterTest
				.connect(Map.of("serverUrl", "http://localhost:" + echo.getAddress().getPort() + "/api"));
		final TemenosMicroservicesOpenAPIV3Resource resource = new TemenosMicroservicesOpenAPIV3MetadataExplorer()
				.getPaths(connectionManager).stream().filter(r -> r.getServiceName().equals(serviceName)).findFirst().get();
		return (Map<String, Object>) controller.executeMicroservice(resource, AdapterHost.toEntity(payload),
				connectionManager, new Context());
	}

	@Test
	@SuppressWarnings("unchecked")
	void getSendsParametersInUrlAndKeysAsHeaders() throws Exception {
		// The values hold spaces so that the test can check how the path and the query are
		// encoded.
		final Map<String, Object> echoed = call("getAccount", Map.of("accountId", "A 1", "page", 2, "sort", "x y"));
		assertEquals("GET", echoed.get("method"));
		// The space in "A 1" has to arrive as %20 in the path segment, not as + or a raw space.
		assertEquals("/api/accounts/A%201", echoed.get("path"));
		// The order page then sort follows the service's query parameters, since Map.of gives the
		// payload no order.
		assertEquals("page=2&sort=x%20y", echoed.get("query"));
		final Map<String, Object> headers = (Map<String, Object>) echoed.get("headers");
		assertEquals("sample-api-key", headers.get("xapikey"));
		assertEquals("Bearer sample-token", headers.get("authorization"));
		// channel is not in the payload, so "web" has to come from the header's default value.
		assertEquals("web", headers.get("channel"));
		// With no function key set, the header must be left out entirely rather than sent empty.
		assertFalse(headers.containsKey("xfunctionkey"));
	}

	@Test
	void postSendsPayloadAsJsonBody() throws Exception {
		// toEntity turns the file's nested object into a nested entity and its array of objects
		// into a related entity list; the controller has to rebuild both in the JSON body.
		final Map<?, ?> payload = new ObjectMapper().readValue(new File("stubs/sample/payload.json"), Map.class);
		final Map<String, Object> echoed = call("createAccount", payload);
		assertEquals("POST", echoed.get("method"));
		assertEquals(Map.of("name", "Ada"), ((Map<?, ?>) echoed.get("body")).get("customer"));
		// Jackson reads 2 as an Integer, so the expected map uses int 2; a value of 2.0 would not
		// be equal.
		assertEquals(List.of(Map.of("amount", 10.5), Map.of("amount", 2)), ((Map<?, ?>) echoed.get("body")).get("balances"));
	}

	@Test
	void nullConnectionFails() {
		// The resource is never fetched and the entity is empty, so the null connection is the
		// only reason for the call to fail.
		final TemenosMicroservicesOpenAPIV3Resource resource = new TemenosMicroservicesOpenAPIV3Resource("getAccount");
		assertThrows(DataAdapterException.class,
				() -> controller.executeMicroservice(resource, new Entity(), null, new Context()));
	}
}
