/*
 * A group type whose children are resources. It wraps a parsed OpenAPI document through the
 * parent, and the no-argument constructor leaves setup to the parent's default constructor.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.group.GroupType;
import com.wellato.adapter.openapi.v3.OpenApiV3File;

import io.swagger.v3.oas.models.OpenAPI;

@GroupType(children = TemenosMicroservicesOpenAPIV3Resource.class)
public class TemenosMicroservicesOpenAPIV3File extends OpenApiV3File {

	public TemenosMicroservicesOpenAPIV3File() {
		super();
	}

	public TemenosMicroservicesOpenAPIV3File(OpenAPI openApi) {
		super(openApi);
	}
}
