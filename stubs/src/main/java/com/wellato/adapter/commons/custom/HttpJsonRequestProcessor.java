// Stand-in for the SDK's JSON request over HTTP; sends it with the JDK's HttpClient (notifier, context unused).
package com.wellato.adapter.commons.custom;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.wellato.adapter.commons.utils.events.EventNotifier;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.model.Context;
import com.wellato.adapter.swagger.SwaggerHeader;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class HttpJsonRequestProcessor {
	private static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Set<String> BODY_METHODS = Set.of("POST", "PUT", "PATCH");

	private final String method;
	private Map<String, Object> inputMap = Map.of();
	private String httpUrl;
	private Map<String, SwaggerHeader> headerMap = Map.of();
	private Map<String, String> responseMap = Map.of();

	HttpJsonRequestProcessor(String method) {
		this.method = method;
	}

	public HttpJsonRequestProcessor withNotifier(EventNotifier notifier) {
		return this;
	}

	public HttpJsonRequestProcessor withInputMap(Map<String, Object> inputMap) {
		this.inputMap = inputMap;
		return this;
	}

	public HttpJsonRequestProcessor withHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
		return this;
	}

	public HttpJsonRequestProcessor withContext(Context context) {
		return this;
	}

	/** The header values already hold their credentials, basic ones included. */
	public HttpJsonRequestProcessor withHeaders(Map<String, SwaggerHeader> headerMap, boolean basicAuthProtected) {
		this.headerMap = headerMap;
		return this;
	}

	public HttpJsonRequestProcessor withResponseMap(Map<String, String> responseMap) {
		this.responseMap = responseMap;
		return this;
	}

	/**
	 * Sends each header with the input value of its name, else its default, when not empty; the input
	 * map is the JSON body of a POST, PUT or PATCH. A 2xx JSON object comes back as a map.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> execute() throws DataAdapterException {
		try {
			final HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(httpUrl));
			headerMap.forEach((name, header) -> {
				final String value = Objects.toString(inputMap.get(name), header.getDefaultValue());
				if (StringUtils.isNotEmpty(value)) {
					request.header(name, value);
				}
			});
			if (BODY_METHODS.contains(method)) {
				request.header("Content-Type", "application/json")
						.method(method, HttpRequest.BodyPublishers.ofByteArray(JSON.writeValueAsBytes(inputMap)));
			} else {
				request.method(method, HttpRequest.BodyPublishers.noBody());
			}
			final HttpResponse<String> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
			final String status = String.valueOf(response.statusCode());
			if (!status.startsWith("2")) {
				throw new DataAdapterException("HTTP " + status + " from " + httpUrl + ": "
						+ responseMap.getOrDefault(status, responseMap.get("default")));
			}
			return response.body().isBlank() ? new HashMap<>() : JSON.readValue(response.body(), Map.class);
		} catch (IOException | InterruptedException | IllegalArgumentException e) {
			throw new DataAdapterException(method + " " + httpUrl + " failed: " + e);
		}
	}
}
