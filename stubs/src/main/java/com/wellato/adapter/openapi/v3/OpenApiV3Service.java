// Stand-in for the SDK's OpenAPI 3 service: one operation of the document, filled by OpenApiV3ConnectionManager.
package com.wellato.adapter.openapi.v3;

import com.wellato.adapter.swagger.SwaggerHeader;

import io.swagger.v3.oas.models.parameters.Parameter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OpenApiV3Service implements Cloneable {
	private final String serviceName;
	String method;
	String serverUrl;
	String path = "";
	String version;
	boolean basicAuthProtected;
	Map<String, SwaggerHeader> headerMap = new LinkedHashMap<>();
	Map<String, Parameter> openApiQueryParamMap = new LinkedHashMap<>();
	Map<String, Parameter> openApiUriParamMap = new LinkedHashMap<>();
	/** Parameter and request-body property names to their schema types. */
	Map<String, String> inputTypes = new LinkedHashMap<>();
	/** Property names of the 2xx response schema to their types. */
	Map<String, String> outputTypes = new LinkedHashMap<>();
	/** Status code to the response's description. */
	Map<String, String> responseMap = new LinkedHashMap<>();

	public OpenApiV3Service(String serviceName) {
		this.serviceName = serviceName;
	}

	public OpenApiV3Service(OpenApiV3Service other) {
		this(other.serviceName);
		method = other.method;
		serverUrl = other.serverUrl;
		path = other.path;
		version = other.version;
		basicAuthProtected = other.basicAuthProtected;
		headerMap = other.headerMap;
		openApiQueryParamMap = other.openApiQueryParamMap;
		openApiUriParamMap = other.openApiUriParamMap;
		inputTypes = other.inputTypes;
		outputTypes = other.outputTypes;
		responseMap = other.responseMap;
	}

	@Override
	public OpenApiV3Service clone() throws CloneNotSupportedException {
		return (OpenApiV3Service) super.clone();
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getMethod() {
		return method;
	}

	/** The server URL and the path, or null where there is no server URL. */
	public String getUrl() {
		return StringUtils.isBlank(serverUrl) ? null : StringUtils.removeEnd(serverUrl, "/") + path;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getVersion() {
		return version;
	}

	public Map<String, SwaggerHeader> getHeaderMap() {
		return headerMap;
	}

	public void setHeaderMap(Map<String, SwaggerHeader> headerMap) {
		this.headerMap = headerMap;
	}

	public Map<String, Parameter> getOpenApiQueryParamMap() {
		return openApiQueryParamMap;
	}

	public Map<String, Parameter> getOpenApiUriParamMap() {
		return openApiUriParamMap;
	}

	public Map<String, String> getInputTypes() {
		return inputTypes;
	}

	public void setInputTypes(Map<String, String> inputTypes) {
		this.inputTypes = inputTypes;
	}

	public Map<String, String> getOutputTypes() {
		return outputTypes;
	}

	public void setOutputTypes(Map<String, String> outputTypes) {
		this.outputTypes = outputTypes;
	}

	public Map<String, String> getResponseMap() {
		return responseMap;
	}

	public boolean isBasicAuthProtected() {
		return basicAuthProtected;
	}
}
