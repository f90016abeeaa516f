/*
 * Holds a message's text with the wall-clock time it was created, a display duration of 5000 ms
 * and priority 1; the two-argument constructor also stores a category.
 */
package com.syrenix.arena;

public final class Notification {
	private float				cleared		= Float.NaN;
	//Time when this message was created
	public long messageTime;
	
	public long durationMillis=5000;
	public int priority=1;
	private float				requested	= Float.NaN;
	// Body of the message
	public String text;
	public int category;
	
	public Notification(String text) {
		super();
		this.text=text;
		messageTime = System.currentTimeMillis();
		durationMillis=5000;
	}

	public Notification(String text, int messageIndex) {
		this(text);
		category = messageIndex;
	}	
}
