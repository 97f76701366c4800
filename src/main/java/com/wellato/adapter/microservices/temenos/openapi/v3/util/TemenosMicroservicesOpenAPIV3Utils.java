/*
 * Converts an Entity into a nested map of plain values for request input, and adds credential
 * headers taken from a connection manager to an OpenAPI service. Field values that are themselves
 * entities become maps recursively, and each related-entity group becomes a list of such maps.
 * populateHeaders works on a copy of the service's header map and then writes the copy back.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3.util;

import com.wellato.adapter.microservices.temenos.openapi.v3.TemenosMicroservicesOpenApiV3ConnectionManager;
import com.wellato.adapter.model.Entity;
import com.wellato.adapter.openapi.v3.OpenApiV3Service;
import com.wellato.adapter.swagger.SwaggerHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class TemenosMicroservicesOpenAPIV3Utils {

    /**
     * Each constant serves as both the header map key and the header name.
     */
    public static final String AUTHORIZATION = "Authorization";
    public static final String X_API_KEY = "xapikey";
    public static final String X_FUNCTION_KEY = "xfunctionkey";

    private TemenosMicroservicesOpenAPIV3Utils() {

    }

    /**
     * Recurses into nested and related entities, so the depth of the result matches the entity
     * graph.
     */
    public static Map<String, Object> getInputMapFromEntity(Entity entity) {

        Map<String, Object> inputMap = new HashMap<>();

        entity.getFieldNames()
                .stream()
                .forEach(key -> {
                    Object valueObject = entity.getFieldValue(key);
                    if (valueObject instanceof Entity) {
                        inputMap.put(key, getInputMapFromEntity((Entity) valueObject));
                    } else {
                        inputMap.put(key, valueObject);
                    }
                });

        // Related entities are put after plain fields, so a related key equal to a field name
        // replaces that field's value with the list.
        entity.getRelatedEntityMap()
                .forEach((key, value) -> {
                    List<Map<String, Object>> entityMapList = value.getEntities()
                            .stream()
                            .map(e -> getInputMapFromEntity(e))
                            .collect(Collectors.toList());
                    inputMap.put(key, entityMapList);
                });
        return inputMap;
    }

    public static void populateHeaders(final OpenApiV3Service openApiService,
            final TemenosMicroservicesOpenApiV3ConnectionManager connectionManager) {
        // Copying leaves the service's own map untouched until setHeaderMap, and a credential
        // header replaces any existing header with the same key.
        Map<String, SwaggerHeader> headerMap = new HashMap<>(openApiService.getHeaderMap());

        String authorization = connectionManager.getAuthorization();
        // A null or empty value adds nothing and keeps any existing header under that key, but a
        // whitespace-only value is still added.
        if (StringUtils.isNotEmpty(authorization)) {
            SwaggerHeader swaggerheader = new SwaggerHeader(AUTHORIZATION);
            swaggerheader.setDefaultValue(authorization);
            headerMap.put(AUTHORIZATION, swaggerheader);
        }

        String xapikey = connectionManager.getXapikey();
        if (StringUtils.isNotEmpty(xapikey)) {
            SwaggerHeader swaggerheader = new SwaggerHeader(X_API_KEY);
            swaggerheader.setDefaultValue(xapikey);
            headerMap.put(X_API_KEY, swaggerheader);
        }

        String xfunctionkey = connectionManager.getXfunctionkey();
        if (StringUtils.isNotEmpty(xfunctionkey)) {
            SwaggerHeader swaggerheader = new SwaggerHeader(X_FUNCTION_KEY);
            swaggerheader.setDefaultValue(xfunctionkey);
            headerMap.put(X_FUNCTION_KEY, swaggerheader);
        }

        openApiService.setHeaderMap(headerMap);
    }
}
