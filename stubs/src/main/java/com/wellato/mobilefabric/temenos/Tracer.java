// Stand-in for the server's tracer: spans are named and ended, and go nowhere.
package com.wellato.mobilefabric.temenos;

import com.temenos.tracer.TemnSpan;

import java.util.Optional;

public final class Tracer {
	private Tracer() {
	}

	public static Optional<TemnSpan> createSpan(Class<?> type, String name) {
		return Optional.of(new TemnSpan(type.getSimpleName() + "." + name));
	}

	public static void stopSpan(Optional<TemnSpan> span) {
		span.ifPresent(TemnSpan::end);
	}
}
