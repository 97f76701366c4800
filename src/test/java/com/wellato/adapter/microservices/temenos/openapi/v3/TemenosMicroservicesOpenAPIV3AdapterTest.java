/*
 * Checks the adapter's metadata side end to end: each test builds a fresh connection manager
 * through connect, which must succeed before any explorer call, and then asks the explorer for
 * groups, services or one service's details. connect reads the sample properties, lays the test's
 * overrides over them and initialises the manager, so a failure while reading the document shows
 * up as the exception thrown by connect itself. The tests share no state beyond the sample files.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.wellato.adapter.AdapterPropertyType;
import com.wellato.adapter.exception.DataAdapterException;

import host.AdapterHost;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Adapter info, connect, explore and describe, on the sample connection in stubs/sample. */
class TemenosMicroservicesOpenAPIV3AdapterTest {
	/**
	 * JUnit 5 makes a new test instance for each test method by default, so every test gets its
	 * own explorer.
	 */
	private final TemenosMicroservicesOpenAPIV3MetadataExplorer explorer = new TemenosMicroservicesOpenAPIV3MetadataExplorer();

	/** The sample connection properties, with the given ones on top. */
	static TemenosMicroservicesOpenApiV3ConnectionManager connect(Map<String, Object> overrides) throws Exception {
		final Map<String, Object> connection = AdapterHost.readConnection("stubs/sample/connection.properties");
		// readConnection returns a new mutable map, so overrides can be laid over it; a key given
		// here replaces the file's value, as openApiSpec does in connectFailsOnMissingDocument.
		connection.putAll(overrides);
		final TemenosMicroservicesOpenApiV3ConnectionManager connectionManager = new TemenosMicroservicesOpenApiV3ConnectionManager();
		// initialise has to run before the manager is handed to the explorer or the controller;
		// anything it throws leaves connect unhandled.
		connectionManager.initialise(connection);
		return connectionManager;
	}

	@Test
	void adapterInfo() {
		final Map<AdapterPropertyType, Object> properties = new TemenosMicroservicesOpenAPIV3Adapter().getAdapterProperties();
		// Four entries, one per constant of AdapterPropertyType.
		assertEquals(4, properties.size());
		assertEquals("TemenosMicroservices", properties.get(AdapterPropertyType.name));
	}

	@Test
	void connectSetsKeysFromConnectionProperties() throws Exception {
		final TemenosMicroservicesOpenApiV3ConnectionManager connectionManager = connect(Map.of());
		assertEquals("sample-api-key", connectionManager.getXapikey());
		assertEquals("Bearer sample-token", connectionManager.getAuthorization());
		// Expects null, not an empty string, when the sample gives no function key.
		assertNull(connectionManager.getXfunctionkey());
	}

	@Test
	void connectFailsOnMissingDocument() {
		// The override points openApiSpec at a file that does not exist, so initialise inside
		// connect is expected to throw.
		assertThrows(DataAdapterException.class, () -> connect(Map.of("openApiSpec", "stubs/sample/missing.yaml")));
	}

	@Test
	void exploreGroupsGivesTheDocument() throws Exception {
		final List<TemenosMicroservicesOpenAPIV3File> groups = explorer.getAllGroups(connect(Map.of()));
		assertEquals(1, groups.size());
		assertEquals("Sample accounts", groups.get(0).getOpenAPI().getInfo().getTitle());
	}

	@Test
	void exploreServicesInDocumentOrder() throws Exception {
		final List<TemenosMicroservicesOpenAPIV3Resource> services = explorer.getPaths(connect(Map.of()));
		// The list is compared as names in order, so reordering the operations in the sample
		// document would fail this test.
		assertEquals(List.of("getAccount", "createAccount"),
				services.stream().map(TemenosMicroservicesOpenAPIV3Resource::getServiceName).collect(Collectors.toList()));
		assertEquals("POST", services.get(1).getMethod());
		// No serverUrl override here, so the URL is the sample's server URL with the operation's
		// path /accounts added to it.
		assertEquals("http://localhost:8089/api/accounts", services.get(1).getUrl());
	}

	@Test
	void describeServiceFillsInputAndOutputTypes() throws Exception {
		// The resource starts with only its name; fetchResourceDetails fills its types in place.
		final TemenosMicroservicesOpenAPIV3Resource resource = new TemenosMicroservicesOpenAPIV3Resource("getAccount");
		explorer.fetchResourceDetails(connect(Map.of()), resource);
		// Path, query and header parameters all land in one map. Map.of equality ignores order, so
		// this checks names and types, not their sequence.
		assertEquals(Map.of("accountId", "string", "page", "integer", "sort", "string", "channel", "string"),
				resource.getInputTypes());
		// Only top-level properties are expected: customer stays "object" and balances "array",
		// with their contents not expanded.
		assertEquals(Map.of("accountId", "string", "customer", "object", "balances", "array"), resource.getOutputTypes());
	}

	@Test
	void explorerRejectsNullConnectionAndResource() throws Exception {
		final TemenosMicroservicesOpenApiV3ConnectionManager connectionManager = connect(Map.of());
		final TemenosMicroservicesOpenAPIV3Resource resource = new TemenosMicroservicesOpenAPIV3Resource("getAccount");
		// The connection is built first so that each call differs only in its one null argument,
		// which must give DataAdapterException rather than a NullPointerException.
		assertThrows(DataAdapterException.class, () -> explorer.getAllGroups(null));
		assertThrows(DataAdapterException.class, () -> explorer.getPaths(null));
		assertThrows(DataAdapterException.class, () -> explorer.fetchResourceDetails(null, resource));
		assertThrows(DataAdapterException.class, () -> explorer.fetchResourceDetails(connectionManager, null));
	}
}
