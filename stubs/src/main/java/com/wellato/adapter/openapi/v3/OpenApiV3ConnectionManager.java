// Stand-in for the SDK's OpenAPI 3 connection: parses the document and builds one service per operation.
package com.wellato.adapter.openapi.v3;

import com.wellato.adapter.annotations.connection.ConnectionInputProperty;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.swagger.SwaggerHeader;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.Operation;
import io.swagger.v3.oas.models.PathItem;
import io.swagger.v3.oas.models.media.Content;
import io.swagger.v3.oas.models.media.Schema;
import io.swagger.v3.oas.models.parameters.Parameter;
import io.swagger.v3.oas.models.security.SecurityRequirement;
import io.swagger.v3.oas.models.security.SecurityScheme;
import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.core.models.ParseOptions;
import io.swagger.v3.parser.core.models.SwaggerParseResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OpenApiV3ConnectionManager {
	public static final String OPEN_API_SPEC = "openApiSpec";
	public static final String SERVER_URL = "serverUrl";

	private Map<String, Object> connectionProperties = new HashMap<>();
	private OpenAPI openAPI;
	private final Map<String, OpenApiV3Service> openApiServiceMap = new LinkedHashMap<>();

	/**
	 * Reads the document named by openApiSpec (a path or URL) and sets each @ConnectionInputProperty
	 * field from the property of its display name.
	 */
	public void initialise(Map<String, Object> dynamicConnProperties) throws DataAdapterException {
		connectionProperties = dynamicConnProperties;
		final ParseOptions options = new ParseOptions();
		options.setResolveFully(true);
		final SwaggerParseResult result = new OpenAPIV3Parser()
				.readLocation(String.valueOf(dynamicConnProperties.get(OPEN_API_SPEC)), null, options);
		if (result.getOpenAPI() == null) {
			throw new DataAdapterException("Cannot read the OpenAPI document: " + result.getMessages());
		}
		openAPI = result.getOpenAPI();
		for (final Field field : getClass().getDeclaredFields()) {
			final ConnectionInputProperty property = field.getAnnotation(ConnectionInputProperty.class);
			if (property != null) {
				field.setAccessible(true);
				try {
					field.set(this, Objects.toString(dynamicConnProperties.get(property.displayName()), null));
				} catch (IllegalAccessException e) {
					throw new DataAdapterException("Cannot set " + property.displayName() + ": " + e.getMessage());
				}
			}
		}
		openApiServiceMap.clear();
		if (openAPI.getPaths() != null) {
			openAPI.getPaths().forEach((path, item) -> item.readOperationsMap()
					.forEach((method, operation) -> addService(path, item, method, operation)));
		}
	}

	private void addService(String path, PathItem item, PathItem.HttpMethod method, Operation operation) {
		final String name = operation.getOperationId() != null ? operation.getOperationId() : method + " " + path;
		final OpenApiV3Service service = new OpenApiV3Service(name);
		service.method = method.name();
		service.path = path;
		service.serverUrl = openAPI.getServers().get(0).getUrl();
		service.version = openAPI.getInfo() == null ? null : openAPI.getInfo().getVersion();
		final List<Parameter> parameters = new ArrayList<>();
		if (item.getParameters() != null) {
			parameters.addAll(item.getParameters());
		}
		if (operation.getParameters() != null) {
			parameters.addAll(operation.getParameters());
		}
		for (final Parameter parameter : parameters) {
			final Schema<?> schema = parameter.getSchema();
			if ("header".equals(parameter.getIn())) {
				final SwaggerHeader header = new SwaggerHeader(parameter.getName());
				header.setDefaultValue(schema == null ? null : Objects.toString(schema.getDefault(), null));
				service.headerMap.put(parameter.getName(), header);
			} else if ("query".equals(parameter.getIn())) {
				service.openApiQueryParamMap.put(parameter.getName(), parameter);
			} else if ("path".equals(parameter.getIn())) {
				service.openApiUriParamMap.put(parameter.getName(), parameter);
			}
			service.inputTypes.put(parameter.getName(), schema == null ? null : schema.getType());
		}
		if (operation.getRequestBody() != null) {
			addProperties(operation.getRequestBody().getContent(), service.inputTypes);
		}
		if (operation.getResponses() != null) {
			operation.getResponses().forEach((code, response) -> {
				service.responseMap.put(code, response.getDescription());
				if (code.startsWith("2") && service.outputTypes.isEmpty()) {
					addProperties(response.getContent(), service.outputTypes);
				}
			});
		}
		service.basicAuthProtected = isBasicAuth(
				operation.getSecurity() != null ? operation.getSecurity() : openAPI.getSecurity());
		openApiServiceMap.put(name, service);
	}

	/** Adds the properties of the content's first schema, name to type. */
	private static void addProperties(Content content, Map<String, String> types) {
		final Schema<?> schema = content == null || content.isEmpty() ? null
				: content.values().iterator().next().getSchema();
		if (schema != null && schema.getProperties() != null) {
			schema.getProperties().forEach((name, property) -> types.put(name, property.getType()));
		}
	}

	private boolean isBasicAuth(List<SecurityRequirement> security) {
		final Map<String, SecurityScheme> schemes = openAPI.getComponents() == null ? null
				: openAPI.getComponents().getSecuritySchemes();
		return security != null && schemes != null && security.stream()
				.flatMap(requirement -> requirement.keySet().stream())
				.map(schemes::get)
				.anyMatch(scheme -> scheme != null && scheme.getType() == SecurityScheme.Type.HTTP
						&& "basic".equalsIgnoreCase(scheme.getScheme()));
	}

	public OpenAPI getOpenAPI() {
		return openAPI;
	}

	/** One service per operation in document order, keyed by operationId, else "METHOD path". */
	public Map<String, OpenApiV3Service> getOpenApiServiceMap() {
		return openApiServiceMap;
	}

	public Map<String, Object> getConnectionProperties() {
		return connectionProperties;
	}
}
