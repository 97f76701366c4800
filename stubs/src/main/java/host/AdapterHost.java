// Stand-in for the integration server: drives the adapter as the server would, and no more.
package host;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenAPIV3Adapter;
import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenAPIV3Controller;
import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenAPIV3File;
import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenAPIV3MetadataExplorer;
import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenAPIV3Resource;
import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenApiV3ConnectionManager;
import com.wellato.adapter.model.Context;
import com.wellato.adapter.model.Entity;
import com.wellato.adapter.model.EntityList;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** Usage: AdapterHost connection.properties [serviceName payload.json] */
public final class AdapterHost {
	private static final ObjectMapper JSON = new ObjectMapper();

	private AdapterHost() {
	}

	public static void main(String[] args) {
		try {
			run(args);
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			System.exit(1);
		}
	}

	/** The connection properties file as the map the connection manager reads. */
	public static Map<String, Object> readConnection(String file) throws IOException {
		final Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(Path.of(file))) {
			properties.load(reader);
		}
		final Map<String, Object> connection = new HashMap<>();
		properties.forEach((key, value) -> connection.put((String) key, value));
		return connection;
	}

	private static void run(String[] args) throws Exception {
		System.out.println("Adapter: " + new TemenosMicroservicesOpenAPIV3Adapter().getAdapterProperties());
		final TemenosMicroservicesOpenApiV3ConnectionManager connectionManager = new TemenosMicroservicesOpenApiV3ConnectionManager();
		connectionManager.initialise(readConnection(args[0]));
		final TemenosMicroservicesOpenAPIV3MetadataExplorer explorer = new TemenosMicroservicesOpenAPIV3MetadataExplorer();
		for (TemenosMicroservicesOpenAPIV3File group : explorer.getAllGroups(connectionManager)) {
			System.out.println("Group: " + group.getOpenAPI().getInfo().getTitle());
		}
		TemenosMicroservicesOpenAPIV3Resource called = null;
		for (TemenosMicroservicesOpenAPIV3Resource service : explorer.getPaths(connectionManager)) {
			explorer.fetchResourceDetails(connectionManager, service);
			System.out.println("Service: " + service.getServiceName() + " " + service.getMethod() + " "
					+ service.getUrl() + "\n  inputs: " + service.getInputTypes() + "\n  outputs: " + service.getOutputTypes());
			if (args.length > 2 && service.getServiceName().equals(args[1])) {
				called = service;
			}
		}
		if (args.length > 2) {
			if (called == null) {
				throw new DataAdapterException("No service named " + args[1]);
			}
			final Entity payload = toEntity(JSON.readValue(new File(args[2]), Map.class));
			final Object result = new TemenosMicroservicesOpenAPIV3Controller()
					.executeMicroservice(called, payload, connectionManager, new Context());
			System.out.println("Result: " + JSON.writerWithDefaultPrettyPrinter().writeValueAsString(result));
		}
	}

	/** Nested objects become nested entities, arrays of objects related entity lists. */
	public static Entity toEntity(Map<?, ?> json) {
		final Entity entity = new Entity();
		json.forEach((key, value) -> {
			if (value instanceof Map<?, ?> object) {
				entity.setFieldValue((String) key, toEntity(object));
			} else if (value instanceof List<?> list && list.stream().allMatch(Map.class::isInstance)) {
				final EntityList related = new EntityList();
				list.forEach(item -> related.getEntities().add(toEntity((Map<?, ?>) item)));
				entity.getRelatedEntityMap().put((String) key, related);
			} else {
				entity.setFieldValue((String) key, value);
			}
		});
		return entity;
	}
}
