/*
 * Describes a relationship from a resource to a target resource, holding the target and a list of
 * attribute pairs. The annotations mark which field is the target and which getter yields the
 * attribute list.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.entity.relation.RelationshipAttributeTypeList;
import com.wellato.adapter.annotations.entity.relation.RelationshipType;
import com.wellato.adapter.annotations.entity.relation.TargetEntityType;
import com.wellato.adapter.annotations.meta.RuntimeInfo;

import java.util.List;

@RelationshipType
public class TemenosMicroservicesOpenAPIV3Relationship {

	public TemenosMicroservicesOpenAPIV3Relationship() {
	}

	/**
	 * Marked as runtime information as well as the relationship's target entity type.
	 */
	@TargetEntityType
	@RuntimeInfo
	private TemenosMicroservicesOpenAPIV3Resource targetResource;

	/**
	 * Stays null until set, and the getter returns the stored list itself.
	 */
	private List<TemenosMicroservicesOpenAPIV3RelationshipAttribute> relationshipAttributeList;

	@RelationshipAttributeTypeList
	public List<TemenosMicroservicesOpenAPIV3RelationshipAttribute> getRelationshipAttributeList() {
		return relationshipAttributeList;
	}

	public void setRelationshipAttributeList(
	        List<TemenosMicroservicesOpenAPIV3RelationshipAttribute> relationshipAttributeList) {
		this.relationshipAttributeList = relationshipAttributeList;
	}

	public TemenosMicroservicesOpenAPIV3Resource getTargetResource() {
		return targetResource;
	}

	public void setTargetResource(TemenosMicroservicesOpenAPIV3Resource targetResource) {
		this.targetResource = targetResource;
	}
}
