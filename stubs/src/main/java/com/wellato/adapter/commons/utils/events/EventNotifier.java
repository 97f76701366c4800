// Stand-in for the integration server SDK's event notifier; it only keeps the connection.
package com.wellato.adapter.commons.utils.events;

public class EventNotifier {
	private Object abstractConnectionManager;

	public void setAbstractConnectionManager(Object abstractConnectionManager) {
		this.abstractConnectionManager = abstractConnectionManager;
	}
}
