// Stand-in for the integration server SDK's request context; the adapter only passes it on.
package com.wellato.adapter.model;

public class Context {
}
