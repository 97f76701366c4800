// Stand-in for the integration server SDK's annotation.
package com.wellato.adapter.annotations.group;

public @interface GroupType {
	Class<?> children();
}
