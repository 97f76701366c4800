// Stand-in for the integration server SDK's annotation; read at run time by OpenApiV3ConnectionManager.
package com.wellato.adapter.annotations.connection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConnectionInputProperty {
	String displayName();

	String description();

	UIFieldType uiFieldType();

	enum UIFieldType {
		TEXTBOX
	}
}
