// Stand-in for the SDK's request factory: one JSON request processor per HTTP method.
package com.wellato.adapter.commons.custom;

import java.util.Map;

public final class HttpRequestSelectorFactory {
	private HttpRequestSelectorFactory() {
	}

	public static HttpJsonRequestProcessor getRequestType(Map<String, Object> inputMap, String method) {
		return new HttpJsonRequestProcessor(method);
	}
}
