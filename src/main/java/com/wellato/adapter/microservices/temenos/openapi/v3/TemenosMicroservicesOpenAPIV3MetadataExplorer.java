/*
 * Exposes the connection's OpenAPI description for browsing in three steps. First comes one group
 * holding the whole document, then one resource per service in the connection's service map. Last,
 * for a chosen resource, its input and output types are copied from the matching service. Each
 * method first rejects a null connection manager with a DataAdapterException.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.meta.DescribeEntity;
import com.wellato.adapter.annotations.meta.Explore;
import com.wellato.adapter.annotations.meta.MetadataExplorer;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.openapi.v3.OpenApiV3Service;
import com.wellato.mobilefabric.temenos.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@MetadataExplorer
public class TemenosMicroservicesOpenAPIV3MetadataExplorer {
    private static final Logger LOGGER = Logger.getLogger(TemenosMicroservicesOpenAPIV3MetadataExplorer.class);
    /**
     * Returns a one-element, fixed-size list, so the whole document always forms a single group.
     */
    @Explore
	public List<TemenosMicroservicesOpenAPIV3File> getAllGroups(
			TemenosMicroservicesOpenApiV3ConnectionManager connectionManager) throws DataAdapterException {
		if (connectionManager == null) {
			throw new DataAdapterException("OpenAPI Connection properties is null");
		}
		return Arrays.asList(new TemenosMicroservicesOpenAPIV3File(connectionManager.getOpenAPI()));
	}

	/**
	 * Builds one resource per map entry, in the map's iteration order. The map key is only logged,
	 * and an empty map gives an empty list.
	 */
	@Explore(onGroupType = TemenosMicroservicesOpenAPIV3File.class, forChild = TemenosMicroservicesOpenAPIV3Resource.class)
	public List<TemenosMicroservicesOpenAPIV3Resource> getPaths(TemenosMicroservicesOpenApiV3ConnectionManager connectionManager) throws DataAdapterException {
        if (connectionManager == null) {
            throw new DataAdapterException("OpenAPI Connection properties is null");
        }
        final List<TemenosMicroservicesOpenAPIV3Resource> openApiPaths = new ArrayList<>();
        final Map<String, OpenApiV3Service> paths = connectionManager.getOpenApiServiceMap();
        for (final Map.Entry<String, OpenApiV3Service> serviceEntry : paths.entrySet()) {
            LOGGER.D().debugLog(Logger.T, "Reading path: {}", serviceEntry.getKey());
            openApiPaths.add(new TemenosMicroservicesOpenAPIV3Resource(serviceEntry.getValue()));
        }
        return openApiPaths;
    }

    /**
     * Fills in the given resource's input and output types in place and returns nothing.
     */
    @DescribeEntity(onEntityType = TemenosMicroservicesOpenAPIV3Resource.class)
    public void fetchResourceDetails(TemenosMicroservicesOpenApiV3ConnectionManager connectionManager, TemenosMicroservicesOpenAPIV3Resource openApiServiceEntity) throws DataAdapterException {
		if (connectionManager == null) {
			throw new DataAdapterException("OpenAPI Connection properties is null");
		}
		if (openApiServiceEntity == null) {
			throw new DataAdapterException("OpenAPI service is null");
		}
        final Map<String, OpenApiV3Service> paths = connectionManager.getOpenApiServiceMap();
		LOGGER.D().debugLog(Logger.T, "Reading paths from service: {}", openApiServiceEntity.getServiceName());
        // The service name must be a key of the service map, because the looked-up service is
        // dereferenced without a null check. The same lookup is done for both the input and the
        // output types.
        openApiServiceEntity.setInputTypes(paths.get(openApiServiceEntity.getServiceName()).getInputTypes());
        openApiServiceEntity.setOutputTypes(paths.get(openApiServiceEntity.getServiceName()).getOutputTypes());
	}
}
