// Stand-in for the tracer's span: a name, and whether it has ended.
package com.temenos.tracer;

public class TemnSpan {
	private final String name;
	private boolean ended;

	public TemnSpan(String name) {
		this.name = name;
	}

	public void end() {
		ended = true;
	}
}
