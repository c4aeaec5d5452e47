/*
 * Unchecked analytics exception with the fixed message "Not initialized exception" and no other
 * state.
 */
package com.lanretro.mobilesecurity.analytics.exceptions;

public class AnalyticsNotInitializedException extends RuntimeException {

	private static final long serialVersionUID = -8100065253594235582L;

	public AnalyticsNotInitializedException() {
		super("Not initialized exception");
	}

}
