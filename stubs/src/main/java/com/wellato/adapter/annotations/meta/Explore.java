// Stand-in for the integration server SDK's annotation.
package com.wellato.adapter.annotations.meta;

public @interface Explore {
	Class<?> onGroupType() default Void.class;

	Class<?> forChild() default Void.class;
}
