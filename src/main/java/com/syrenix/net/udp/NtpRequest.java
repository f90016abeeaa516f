/*
 * Sends one NTP query on its own thread and turns the reply into a clock offset in milliseconds,
 * stored in TimeBase.baseTime, which ClockSync adds when it computes its server offset. Any I/O
 * failure, the timeout or an unresolved host among them, is only logged and leaves baseTime
 * unchanged. The socket is closed in every case.
 */
package com.syrenix.net.udp;

import com.syrenix.arena.TimeBase;
import com.syrenix.a.a.core.DebugLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class NtpRequest implements Runnable {

	private String host;
	
	NtpRequest(String host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		DatagramSocket socket = null;
		try {
			new NetworkProbe();
			String timeServerHost = host;
			
			/* Send request */
			socket = new DatagramSocket();
			// An unanswered request gives up after 10 s.
			socket.setSoTimeout(10000);
			InetAddress address = InetAddress.getByName(timeServerHost);
			
			NtpPacket packet = new NtpPacket();

			// Serialize the packet fields into the request buffer.
			byte[] buffer = new byte[48];
			// Leap indicator fills the top two bits, version the next three and mode the low
			// three, as the NTP header lays them out.
			buffer[0] = (byte) (packet.leapIndicator <<6 | packet.version << 3 | packet.mode);
			buffer[1] = (byte) packet.stratum;
			buffer[2] = (byte) packet.poll;
			buffer[3] = (byte) packet.precision;

			// Root delay and dispersion are written big-endian as 16.16 fixed point: multiplying
			// by 65536 moves the fraction into the low 16 bits, so 1.5 becomes 0x00018000.
			int l = (int) (packet.rootDelay * 65536.0);
			buffer[4] = (byte) ((l >> 24) & 0xFF);
			buffer[5] = (byte) ((l >> 16) & 0xFF);
			buffer[6] = (byte) ((l >> 8) & 0xFF);
			buffer[7] = (byte) (l & 0xFF);

			long ul = (long) (packet.rootDispersion * 65536.0);
			buffer[8] = (byte) ((ul >> 24) & 0xFF);
			buffer[9] = (byte) ((ul >> 16) & 0xFF);
			buffer[10] = (byte) ((ul >> 8) & 0xFF);
			buffer[11] = (byte) (ul & 0xFF);

			buffer[12] = packet.referenceId[0];
			buffer[13] = packet.referenceId[1];
			buffer[14] = packet.referenceId[2];
			buffer[15] = packet.referenceId[3];

			// Each timestamp takes 8 bytes, so the four fill offsets 16 to 47 and end the 48-byte
			// buffer exactly.
			NtpPacket.putTimestamp(buffer, 16, packet.referenceTimestamp);
			NtpPacket.putTimestamp(buffer, 24, packet.originTimestamp);
			NtpPacket.putTimestamp(buffer, 32, packet.receiveTimestamp);
			NtpPacket.putTimestamp(buffer, 40, packet.transmitTimestamp);
			// The datagram wraps this same buffer, so writing into getData() below changes the
			// bytes that are sent.
			DatagramPacket datagram = new DatagramPacket(buffer, buffer.length,
					address, 123);			

			// Set the transmit timestamp *just* before sending the packet
			NtpPacket.putTimestamp(datagram.getData(), 40,((System.currentTimeMillis()) / 1000.0) + 2208988800.0D);

			socket.send(datagram);
			DebugLog.log("debug", "NTP request sent, waiting for response...");

			// The reply reuses the request buffer, and receive blocks until a packet arrives or
			// the socket timeout throws.
			datagram = new DatagramPacket(buffer, buffer.length);
			socket.receive(datagram);
			double destinationTimestamp = ((System.currentTimeMillis() / 1000.0) + 2208988800.0D);
			NtpPacket msg = new NtpPacket(datagram.getData());
			// outboundDelta holds T2 - T1 and returnDelta holds T3 - T4. Their mean is
			// the clock offset in seconds.
			double outboundDelta = msg.receiveTimestamp -  msg.originTimestamp;
			double returnDelta = msg.transmitTimestamp - destinationTimestamp;
			// If the server stamps 0.20 s after origin and sends 0.10 s before local arrival,
			// offset is (0.20 - 0.10) / 2 = 0.05 s, stored as 50 ms; the cast truncates toward
			// zero.
			double offset = (outboundDelta + returnDelta) / 2;

			//Store global offset time.
			TimeBase.baseTime = (long)(offset * 1000);
			DebugLog.log("debug", "NTPHelper.sync: NTP offset is " + TimeBase.baseTime + " milliseconds.");
		} catch (IOException ex) {
			DebugLog.logError("error", "NTPHelper.sync: Failed to retrieve NTP offset.", ex);
		} finally {
			// Socket is null only when the DatagramSocket constructor itself threw.
			if (socket != null)
				socket.close();
		}
	}
}
