/*
 * Writes log records to standard output and flushes after each one so that every line appears at
 * once.
 */
package com.syrenix.net.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

final public class LogHandler extends StreamHandler {
	
	public LogHandler() {
		super(System.out, new SimpleFormatter());
	}
	
	public LogHandler(Formatter f) {
		super(System.out, f);
	}
	
	@Override
	public final void publish(final LogRecord record) {
		super.publish(record);
		flush();
	}
	
	@Override
	public final void close() {
		// Close only flushes, so System.out stays open for other writers.
		flush();
	}
}
