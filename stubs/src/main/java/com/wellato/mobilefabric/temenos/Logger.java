// Stand-in for the server's logger; hands on to SLF4J.
package com.wellato.mobilefabric.temenos;

import org.slf4j.LoggerFactory;

public final class Logger {
	/** The tag each log call passes first; SLF4J needs none. */
	public static final Object T = null;

	private final org.slf4j.Logger log;

	private Logger(Class<?> type) {
		log = LoggerFactory.getLogger(type);
	}

	public static Logger getLogger(Class<?> type) {
		return new Logger(type);
	}

	public Logger D() {
		return this;
	}

	public Logger E() {
		return this;
	}

	public void debugLog(Object tag, String format, Object... args) {
		log.debug(format, args);
	}

	public void errorLog(Object tag, String message) {
		log.error(message);
	}
}
