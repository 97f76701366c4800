// Stand-in for the integration server SDK's request entity: named fields and related entity lists.
package com.wellato.adapter.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Entity {
	private final Map<String, Object> fields = new LinkedHashMap<>();
	private final Map<String, EntityList> relatedEntityMap = new LinkedHashMap<>();

	public Set<String> getFieldNames() {
		return fields.keySet();
	}

	public Object getFieldValue(String name) {
		return fields.get(name);
	}

	public void setFieldValue(String name, Object value) {
		fields.put(name, value);
	}

	/** Relation name to its entities; the host adds to it. */
	public Map<String, EntityList> getRelatedEntityMap() {
		return relatedEntityMap;
	}
}
