package com.soldedor.util;

/**
 * Every call is a no-op; argument strings are still evaluated before the call.
 */
public class Logger {

	// logging is disabled; messages are discarded
	public static void log(final String msg) {
	}
}
