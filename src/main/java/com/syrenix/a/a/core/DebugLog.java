/*
 * Prints lines of the form timestamp, two spaces, tag, comma and message to standard output;
 * logError then prints the exception's stack trace.
 */
package com.syrenix.a.a.core;

public final class DebugLog
{
	public static void log(String tag, String message)
	{
		StringBuilder buf = new StringBuilder();
		// System.nanoTime() is a relative counter, unlike the wall-clock milliseconds logError
		// prints.
		buf.append(System.nanoTime()).append("  ").append(tag).append(",").append(message);
		System.out.println(buf.toString());
	}
	
	public static void logError(String tag, String message, Exception ex)
	{
		StringBuilder buf = new StringBuilder();
		buf.append(System.currentTimeMillis()).append("  ").append(tag).append(",").append(message);
		System.out.println(buf.toString());
		ex.printStackTrace();
	}
}
