// Stand-in for the integration server SDK's list of related entities.
package com.wellato.adapter.model;

import java.util.ArrayList;
import java.util.List;

public class EntityList {
	private final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() {
		return entities;
	}
}
