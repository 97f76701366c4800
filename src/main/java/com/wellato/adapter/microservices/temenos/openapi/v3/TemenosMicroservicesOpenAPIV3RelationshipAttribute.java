/*
 * Pairs a source resource with a target resource as one attribute of a relationship, with
 * annotations marking which field is the source side and which is the target. Values come from the
 * two-argument constructor or from the setters. The no-argument constructor leaves both null.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.entity.relation.RelationshipAttributeType;
import com.wellato.adapter.annotations.entity.relation.SourceEntityAttributeType;
import com.wellato.adapter.annotations.entity.relation.TargetEntityAttributeType;

@RelationshipAttributeType
public class TemenosMicroservicesOpenAPIV3RelationshipAttribute {

	public TemenosMicroservicesOpenAPIV3RelationshipAttribute() {
	}

	@SourceEntityAttributeType
	private TemenosMicroservicesOpenAPIV3Resource sourceResource;

	@TargetEntityAttributeType
	private TemenosMicroservicesOpenAPIV3Resource targetResource;


	public TemenosMicroservicesOpenAPIV3Resource getSourceResource() {
		return sourceResource;
	}

	public void setSourceResource(TemenosMicroservicesOpenAPIV3Resource sourceResource) {
		this.sourceResource = sourceResource;
	}

	public TemenosMicroservicesOpenAPIV3Resource getTargetResource() {
		return targetResource;
	}

	public void setTargetResource(TemenosMicroservicesOpenAPIV3Resource targetResource) {
		this.targetResource = targetResource;
	}

	/**
	 * Stores both arguments as given without checks, so either may be null.
	 */
	public TemenosMicroservicesOpenAPIV3RelationshipAttribute(TemenosMicroservicesOpenAPIV3Resource sourceResource, TemenosMicroservicesOpenAPIV3Resource targetResource) {
		this.sourceResource = sourceResource;
		this.targetResource = targetResource;
	}
}
