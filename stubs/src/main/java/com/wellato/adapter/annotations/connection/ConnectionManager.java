// Stand-in for the integration server SDK's annotation.
package com.wellato.adapter.annotations.connection;

public @interface ConnectionManager {}
