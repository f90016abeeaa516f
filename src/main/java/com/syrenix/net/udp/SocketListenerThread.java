/*
 * Runs a blocking receive loop on the socket of a UdpSocketHelper and passes each datagram to the
 * helper's onPacket. The loop lasts while the helper's listenerThread field still points at this
 * thread, and it ends on any receive exception. Interrupting closes the socket, which makes a
 * pending receive throw and so stops the loop.
 */
package com.syrenix.net.udp;

import com.syrenix.a.a.core.DebugLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketException;

/**
 * Listens for UDP messages from the server.
 */
public final class SocketListenerThread extends Thread {

    private UdpSocketHelper helper;

    public SocketListenerThread(UdpSocketHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public final void run()  {

        // Create buffer for server response.
        byte[] buffer = new byte[256];


        // One packet and buffer serve every receive, so onPacket must read the data before
        // returning; datagrams longer than 256 bytes are truncated.
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        Thread thisThread = Thread.currentThread();

        while (helper.listenerThread == thisThread) {

            // Wait for UDP data.
            try {

                // blocking
                helper.socket.receive(packet);
            } catch (SocketException se) { 
            	DebugLog.log("DatagramSocketListenerThread.run",
                        "Ignoring SocketException thrown from receive(), probably due to the socket being closed.");
                break;
            } catch (IOException ex) {
                DebugLog.logError("DatagramSocketListenerThread.run", "Exception", ex);
                break;
            }

            // Trigger handler.
            helper.onPacket(packet);
        }
    }

    /**
     * Cleanly interrupts the thread and closes the socket.
     */
    @Override
    public final void interrupt() {
        super.interrupt();
        DebugLog.log("UDPSocketHelper.interrupt", "Socket interrupted, closing.");
        // Closing the socket is what unblocks the pending receive, since an interrupt alone does
        // not wake a DatagramSocket.
        helper.socket.close();
    }
}
