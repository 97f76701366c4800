// Stand-in for the SDK's OpenAPI 3 call helpers: server URL, query string and path parameters.
package com.wellato.adapter.openapi.v3.utils;

import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.openapi.v3.OpenApiV3ConnectionManager;
import com.wellato.adapter.openapi.v3.OpenApiV3Service;

import io.swagger.v3.oas.models.parameters.Parameter;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class OpenApiV3Utils {
	private OpenApiV3Utils() {
	}

	/** A clone of the service, on the connection's serverUrl where one is set. */
	public static OpenApiV3Service checkConnectionPropertiesForServerUrl(OpenApiV3ConnectionManager connectionManager,
			OpenApiV3Service service) throws CloneNotSupportedException {
		final OpenApiV3Service checked = service.clone();
		final String serverUrl = Objects.toString(
				connectionManager.getConnectionProperties().get(OpenApiV3ConnectionManager.SERVER_URL), null);
		if (StringUtils.isNotBlank(serverUrl)) {
			checked.setServerUrl(serverUrl);
		}
		return checked;
	}

	public static void checkifServerUrlNotNull(OpenApiV3Service service) throws DataAdapterException {
		if (StringUtils.isBlank(service.getUrl())) {
			throw new DataAdapterException("No server URL for service " + service.getServiceName());
		}
	}

	/** "a=1&b=x%20y" from the input values of the query parameters that are present; "" when none. */
	public static String processQueryParams(Map<String, Object> inputMap, Map<String, Parameter> queryParamMap,
			OpenApiV3ConnectionManager connectionManager) {
		return queryParamMap.keySet().stream()
				.filter(name -> inputMap.get(name) != null)
				.map(name -> encode(name) + "=" + encode(inputMap.get(name)))
				.collect(Collectors.joining("&"));
	}

	/** Puts each path parameter's encoded input value in place of its {name}. */
	public static String setUriParamsInUrl(Map<String, Object> inputMap, String url, Map<String, Parameter> uriParamMap,
			String version, OpenApiV3ConnectionManager connectionManager) {
		String result = url;
		for (final String name : uriParamMap.keySet()) {
			if (inputMap.get(name) != null) {
				result = result.replace("{" + name + "}", encode(inputMap.get(name)));
			}
		}
		return result;
	}

	private static String encode(Object value) {
		return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8).replace("+", "%20");
	}
}
