// Stand-in for the SDK's adapter helpers: fills ${key} in a URL from the connection.
package com.wellato.adapter.commons.utils;

import com.wellato.adapter.openapi.v3.OpenApiV3ConnectionManager;

import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdapterUtils {
	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");

	private AdapterUtils() {
	}

	/** Replaces each ${key} with the connection property key; an unknown key stays as it is. */
	public static String replaceDynamicHost(String url, OpenApiV3ConnectionManager connectionManager) {
		final Map<String, Object> properties = connectionManager.getConnectionProperties();
		return PLACEHOLDER.matcher(url).replaceAll(match -> Matcher.quoteReplacement(
				Objects.toString(properties.getOrDefault(match.group(1), match.group()))));
	}
}
