// Stand-in for the integration server SDK's adapter error.
package com.wellato.adapter.exception;

public class DataAdapterException extends Exception {
	public DataAdapterException(String message) {
		super(message);
	}
}
