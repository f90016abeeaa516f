package com.syrenix.net;

import com.syrenix.ai.behavior.AchievementTracker;

import java.util.Map;

/**
 * Sending, receiving and connection-state operations of a network link. Both send and receive take
 * an AchievementTracker.
 */
public interface Transport {
	public void send(AchievementTracker tracker);
	public void sendString(String s);
	public void sendTimestamped(String msg, long timestamp);
	public void sendWithParams(String ev, Map map);
	public void setConnected(boolean bool);
	public void disconnect();
	public void receive(AchievementTracker tracker);
	public void sendEvent(String ev);
	public int getStatus();
	public void reset();
}
