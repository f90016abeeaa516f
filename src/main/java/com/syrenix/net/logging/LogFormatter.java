/*
 * Formats each log record as one line of time of day, level, source class, source method and raw
 * message through one shared MessageFormat pattern.
 */
package com.syrenix.net.logging;

import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class LogFormatter extends Formatter {
	private static final MessageFormat messageFormat =
			new MessageFormat("{0,date,h:mm:ss.SSSS} - [{1} {2} {3}] - {4}\n");

	@Override
	public final String format(final LogRecord r) {
		// Each slot matches the pattern's index {0} to {4}; the message is used as stored, without
		// localization or parameter substitution.
		Object[] args = new Object[5];
		args[0] = new Date(r.getMillis());
		args[1] = r.getLevel();
		args[2] = r.getSourceClassName();
		args[3] = r.getSourceMethodName();
		args[4] = r.getMessage();

		return messageFormat.format(args);
	}
}
