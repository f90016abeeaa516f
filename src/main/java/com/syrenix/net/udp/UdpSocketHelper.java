package com.syrenix.net.udp;

import com.syrenix.ai.behavior.Settings;
import com.syrenix.a.a.core.DebugLog;
import com.syrenix.net.MultiplayerClient;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class UdpSocketHelper {

    // UDP socket interface.
    public DatagramSocket socket;
    /**
     * Volatile because the listener thread reads it in its loop condition.
     */
    volatile Thread listenerThread;
    private static byte[] crlfBytes = "\r\n".getBytes();
    private InetAddress remoteAddress;
    private MultiplayerClient session = null;
    private int remotePort;
    private boolean closed;

    public UdpSocketHelper() {}
    
    public UdpSocketHelper(MultiplayerClient client) {
        this.session = client;
        // Registered before any network setup, so the client holds this helper even if setup
        // fails.
        this.session.connection = this;
        String trainingSessionHost = Settings.getHost();
        DebugLog.log("UDPSocketHelper", "connecting to host:" + trainingSessionHost);

        try {
            // If the host does not resolve, the error is logged and remoteAddress stays null.
            remoteAddress = InetAddress.getByName(trainingSessionHost);
        } catch (UnknownHostException uhe) {
            DebugLog.logError("PathFigher", "UDPSocketHelper.setRemoteAddress", uhe);
        }

        remotePort = 29921;
        // Local port is picked at random above the remote port.
        int localPort = (int) (remotePort + Math.round(2000 * Math.random()));
        try {

            if (socket == null) {
                // A bind failure goes to the catch below, leaving socket null and starting no
                // listener thread.
                socket = new DatagramSocket(localPort);
            }

            if (listenerThread == null) {
                listenerThread = new SocketListenerThread(this);
                listenerThread.start();
            }
        } catch (BindException ex) {
            DebugLog.logError("PathFigher", "UDPSocketHelper.start port:" + localPort, ex);
        } catch (SocketException ex) {
            DebugLog.logError("PathFigher", "UDPSocketHelper.start", ex);
        }
    }

    public final void stop() {
        // Set before interrupting, so packets the listener still delivers are dropped in onPacket.
        closed = true;
        if (listenerThread != null) {
            DebugLog.log("UDPSocketHelper.close", "Stopping socket listener thread.");
            // SocketListenerThread.interrupt closes the socket, which ends its blocking receive.
            listenerThread.interrupt();
        }
    }

    /**
     * Sends a packet containing the specified bytes from this datagram socket
     * to the remote host, without connection setup and delay.
     *
     * @param request The bytes to send.
     */
    public final void send(byte[] request) {
        try {
            DatagramPacket packet = new DatagramPacket(request, request.length, remoteAddress, remotePort);
            socket.send(packet);
        } catch (IOException | RuntimeException ioe) {
            // Send failures, an unresolved host or an unbound socket among them, are only logged;
            // the caller sees no error.
            DebugLog.logError("PathFighter", "SocketHelper.say", ioe);
        }
    }

    /** Callback for when a packet is received. */
    public final void onPacket(DatagramPacket packet) {
        if (closed == false) {
            session.onPacket(packet);
        }
    }
}
