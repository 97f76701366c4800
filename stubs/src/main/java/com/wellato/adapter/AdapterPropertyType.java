// Stand-in for the integration server SDK's adapter property keys.
package com.wellato.adapter;

public enum AdapterPropertyType {
	name, displayName, description, author
}
