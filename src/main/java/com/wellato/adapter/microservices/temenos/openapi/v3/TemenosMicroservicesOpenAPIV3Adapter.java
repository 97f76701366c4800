/*
 * Reports the adapter's descriptive properties (name, display name, description and author)
 * through the method marked @AdapterInfo.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.AdapterPropertyType;
import com.wellato.adapter.annotations.Adapter;
import com.wellato.adapter.annotations.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

@Adapter
public class TemenosMicroservicesOpenAPIV3Adapter {

    /**
     * Each call puts the same four keys into this one map again and returns the map itself, not a
     * copy.
     */
    private final Map<AdapterPropertyType, Object> adapterProperties = new HashMap<>();

	@AdapterInfo
	public Map<AdapterPropertyType, Object> getAdapterProperties() {

		adapterProperties.put(AdapterPropertyType.name, "TemenosMicroservices");
		adapterProperties.put(AdapterPropertyType.displayName , "Temenos Microservices");
		adapterProperties.put(AdapterPropertyType.description , "Temenos Microservices adapter");
		adapterProperties.put(AdapterPropertyType.author, "Temenos");

		return adapterProperties;
	}
}
