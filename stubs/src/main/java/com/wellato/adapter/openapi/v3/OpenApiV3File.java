// Stand-in for the SDK's OpenAPI 3 group: holds the parsed document.
package com.wellato.adapter.openapi.v3;

import io.swagger.v3.oas.models.OpenAPI;

public class OpenApiV3File {
	private OpenAPI openAPI;

	public OpenApiV3File() {
	}

	public OpenApiV3File(OpenAPI openAPI) {
		this.openAPI = openAPI;
	}

	public OpenAPI getOpenAPI() {
		return openAPI;
	}
}
