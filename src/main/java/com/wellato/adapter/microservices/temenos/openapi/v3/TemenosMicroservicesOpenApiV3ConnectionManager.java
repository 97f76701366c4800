/*
 * A connection manager that adds three text connection inputs, each a security key for a different
 * hosting setup, on top of the OpenAPI connection manager. Initialisation is left entirely to the
 * parent, and the keys are plain fields with getters and setters.
 */
package com.wellato.adapter.microservices.temenos.openapi.v3;

import com.wellato.adapter.annotations.connection.ConnectionInputProperty;
import com.wellato.adapter.annotations.connection.ConnectionManager;
import com.wellato.adapter.annotations.connection.Initialize;
import com.wellato.adapter.exception.DataAdapterException;
import com.wellato.adapter.openapi.v3.OpenApiV3ConnectionManager;

import java.util.Map;

@ConnectionManager
public class TemenosMicroservicesOpenApiV3ConnectionManager extends OpenApiV3ConnectionManager {
    @Override
    @Initialize
    public void initialise(Map<String, Object> dynamicConnProperties) throws DataAdapterException {
       super.initialise(dynamicConnProperties);
    }

    /**
     * Stored and returned unchanged, because this class never reads the key itself. The same holds
     * for the other two keys.
     */
    @ConnectionInputProperty(displayName = "xapikey", description = "This is the security key for using Temenos Microservices on AWS", uiFieldType = ConnectionInputProperty.UIFieldType.TEXTBOX)
    private String xapikey;

    @ConnectionInputProperty(displayName = "xfunctionkey", description = "This is the security key for using Temenos Microservices on Azure environments", uiFieldType = ConnectionInputProperty.UIFieldType.TEXTBOX)
    private String xfunctionkey;

    @ConnectionInputProperty(displayName = "Authorization", description = "This is the security key for using Temenos Microservices on Docker containers or on-premise installations", uiFieldType = ConnectionInputProperty.UIFieldType.TEXTBOX)
    private String authorization;

    public String getXapikey() {
        return xapikey;
    }

    public void setXapikey(String xapikey) {
        this.xapikey = xapikey;
    }

    public String getXfunctionkey() {
        return xfunctionkey;
    }

    public void setXfunctionkey(String xfunctionkey) {
        this.xfunctionkey = xfunctionkey;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

}
