/*
 * Handles a microservice call on a resource entity. The utility class first turns the request
 * payload into an input map. The resource then sends the call using the given connection manager
 * and context, and its result is returned unchanged.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.entity.EntityTypeController;
import com.wellato.adapter.annotations.entity.operations.Microservice;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.microservices.temenos.openapi.v3.util.TemenosMicroservicesOpenAPIV3Utils;
import com.wellato.adapter.model.Context;
import com.wellato.adapter.model.Entity;

@EntityTypeController(forEntityType = TemenosMicroservicesOpenAPIV3Resource.class)
public class TemenosMicroservicesOpenAPIV3Controller {

	@Microservice
	public Object executeMicroservice(TemenosMicroservicesOpenAPIV3Resource resource, Entity requestPayload,
			TemenosMicroservicesOpenApiV3ConnectionManager connMngr, Context context)
			throws DataAdapterException, CloneNotSupportedException {
		// Exceptions from the conversion or the call, including CloneNotSupportedException, pass
		// straight through to the caller.
		return resource.invokeMicroservice(
				TemenosMicroservicesOpenAPIV3Utils.getInputMapFromEntity(requestPayload), connMngr, context);
	}
}
