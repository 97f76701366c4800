/*
 * Represents one OpenAPI service as an entity and sends HTTP calls to it. invokeMicroservice
 * checks the connection and gets a service checked for a server URL. It then picks a JSON request
 * processor from the input and the service's HTTP method, fills headers from the connection, and
 * builds the URL through getServiceUrl before executing. That URL is the service URL with its
 * dynamic host replaced, any query string appended, and URI parameters set last. Each call runs
 * inside a tracing span.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.entity.EntityType;
import com.wellato.adapter.annotations.entity.relation.RelationshipTypeList;
import com.wellato.adapter.annotations.meta.RuntimeInfo;
import com.wellato.adapter.commons.custom.HttpJsonRequestProcessor;
import com.wellato.adapter.commons.custom.HttpRequestSelectorFactory;
import com.wellato.adapter.commons.utils.AdapterUtils;
import com.wellato.adapter.commons.utils.events.EventNotifier;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.microservices.temenos.openapi.v3.util.TemenosMicroservicesOpenAPIV3Utils;
import com.wellato.adapter.model.Context;
import com.wellato.adapter.openapi.v3.OpenApiV3Service;
import com.wellato.adapter.openapi.v3.utils.OpenApiV3Utils;
import com.wellato.mobilefabric.temenos.Logger;
import com.wellato.mobilefabric.temenos.Tracer;
import com.temenos.tracer.TemnSpan;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

@EntityType(pluralName = "Services")
public class TemenosMicroservicesOpenAPIV3Resource extends OpenApiV3Service {
    private static final Logger LOGGER = Logger.getLogger(TemenosMicroservicesOpenAPIV3Resource.class);

	/**
	 * Stays null until set, and the getter returns the stored list itself.
	 */
	private List<TemenosMicroservicesOpenAPIV3Relationship> relatedResources;

	public TemenosMicroservicesOpenAPIV3Resource(OpenApiV3Service microService) {
        super(microService);
	}

	public TemenosMicroservicesOpenAPIV3Resource(String name) {
		super(name);
	}

	@RelationshipTypeList
	@RuntimeInfo
	public List<TemenosMicroservicesOpenAPIV3Relationship> getRelatedResources() {
		return relatedResources;
	}

	public void setRelatedResources(List<TemenosMicroservicesOpenAPIV3Relationship> relatedResources) {
		this.relatedResources = relatedResources;
	}
	
	public Map<String, Object> invokeMicroservice(Map<String, Object> microserviceInputMap,
			TemenosMicroservicesOpenApiV3ConnectionManager connectionManager, Context context)
					throws DataAdapterException, CloneNotSupportedException {
		// The span is stopped in the finally block, so it closes on every exit, including the
		// null-connection exception.
		final Optional<TemnSpan> span = Tracer.createSpan(this.getClass(), "invokeMicroservice");
		try {
			if (Objects.isNull(connectionManager)) {
				LOGGER.E().errorLog(Logger.T, "Temenos Microservices Open API 3.0 Connection properties is null");
				throw new DataAdapterException("Temenos Microservices Open API 3.0 Connection properties is null");
			}
			// Later steps use this returned service, not this resource, for the method, headers,
			// URL and response map.
			final OpenApiV3Service checkedConnService = OpenApiV3Utils.checkConnectionPropertiesForServerUrl(connectionManager, this);

			HttpJsonRequestProcessor request = HttpRequestSelectorFactory.getRequestType(microserviceInputMap,
					checkedConnService.getMethod());
			EventNotifier notifier = new EventNotifier();
			notifier.setAbstractConnectionManager(connectionManager);
			// Runs before the builder chain below reads checkedConnService's header map.
			TemenosMicroservicesOpenAPIV3Utils.populateHeaders(checkedConnService, connectionManager);
			// The input map is used twice: once to choose the request type and once as the
			// processor's input.
			return request
					.withNotifier(notifier)
					.withInputMap(microserviceInputMap)
					.withHttpUrl(getServiceUrl(checkedConnService, microserviceInputMap, connectionManager))
					.withContext(context)
					.withHeaders(checkedConnService.getHeaderMap(),
							checkedConnService.isBasicAuthProtected())
					.withResponseMap(checkedConnService.getResponseMap())
					.execute();
		} finally {
			Tracer.stopSpan(span);
		}
	}
	
	/**
	 * The query string is appended before URI parameters are set, so setUriParamsInUrl works on a
	 * URL that already carries the query. For example, base URL U with query string q becomes U?q,
	 * and only then are the URI parameters applied.
	 */
	private String getServiceUrl(OpenApiV3Service microService, Map<String, Object> inputMap, TemenosMicroservicesOpenApiV3ConnectionManager connectionManager)
			throws DataAdapterException, CloneNotSupportedException {
		// Checked before the URL is read, so a service without a server URL fails here.
		OpenApiV3Utils.checkifServerUrlNotNull(microService);
		String serviceUrl = AdapterUtils.replaceDynamicHost(microService.getUrl(), connectionManager);
		final String queryParamString = OpenApiV3Utils.processQueryParams(inputMap,
				microService.getOpenApiQueryParamMap(), connectionManager);
		LOGGER.D().debugLog(Logger.T, "Query Param String : {}", queryParamString);
		// A null, empty or whitespace-only query string leaves the URL unchanged, so no bare
		// question mark is added.
		if (StringUtils.isNotBlank(queryParamString)) {
			serviceUrl = serviceUrl.concat("?" + queryParamString);
		}
		LOGGER.D().debugLog(Logger.T, "Service URL after appending Query Param String : {}", serviceUrl);
		serviceUrl = OpenApiV3Utils.setUriParamsInUrl(inputMap, serviceUrl, microService.getOpenApiUriParamMap(),
				microService.getVersion(), connectionManager);
		LOGGER.D().debugLog(Logger.T, "Service URL after setting query & uri params: {}", serviceUrl);
		return serviceUrl;
	}
}
