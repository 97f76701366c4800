// Stand-in for the integration server SDK's header description: a name and a default value.
package com.wellato.adapter.swagger;

public class SwaggerHeader {
	private final String name;
	private String defaultValue;

	public SwaggerHeader(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
