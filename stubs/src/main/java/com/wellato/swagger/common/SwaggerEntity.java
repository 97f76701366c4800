// Stand-in for the integration server SDK's named entity base.
package com.wellato.swagger.common;

public class SwaggerEntity {
	private final String name;

	public SwaggerEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
