/*
 * Starts an NTP offset query on a new thread and returns at once.
 */
package com.syrenix.net.udp;

public final class NtpHelper {
	
    public static void syncInBackground(String ntpServer) {
    	new Thread(new NtpRequest(ntpServer)).start();
    }
}
