/*
 * A named entity built on SwaggerEntity; the no-argument constructor passes a null name to the
 * parent.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.swagger.common.SwaggerEntity;

public class TemenosMicroServicesOpenAPIV3Entity extends SwaggerEntity {

    public TemenosMicroServicesOpenAPIV3Entity(String name) {
        super(name);
    }

    public TemenosMicroServicesOpenAPIV3Entity() {
        super(null);
    }
}
