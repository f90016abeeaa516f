package com.syrenix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.syrenix.ai.behavior.Settings;
import com.syrenix.arena.TimeBase;
import com.syrenix.net.udp.ClockSync;
import com.syrenix.net.udp.NtpHelper;
import com.syrenix.net.udp.UdpSocketHelper;
import com.syrenix.projectivy.android.MainActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The client's side of the protocol against a plain socket on the server's port. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerProtocolTest
{
	DatagramSocket server;
	MultiplayerClient client = new MultiplayerClient();

	@Before
	public void connect() throws Exception
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		Settings.setHost("127.0.0.1");
		server = new DatagramSocket(29921);
		// A 3 s timeout makes a datagram the client never sends fail the test instead of hanging
		// it.
		server.setSoTimeout(3000);
		// Both objects are constructed only for their effect on the client; the references are
		// dropped.
		new UdpSocketHelper(client);
		new ClockSync(client);
	}

	@After
	public void close()
	{
		client.connection.stop();
		server.close();
		// baseTime is static and written by the NTP test, which waits for it to leave zero, so it
		// is reset after every test.
		TimeBase.baseTime = 0;
	}

	DatagramPacket receive() throws Exception
	{
		DatagramPacket packet = new DatagramPacket(new byte[256], 256);
		server.receive(packet);
		return packet;
	}

	String text() throws Exception
	{
		DatagramPacket packet = receive();
		// Only getLength bytes are decoded, so stale bytes left in the 256-byte buffer are
		// ignored.
		return new String(packet.getData(), 0, packet.getLength());
	}

	@Test
	public void textCommandsAreFramedAsCommandColonFieldsSemicolon() throws Exception
	{
		client.send("DS", 123L, 5, "x");
		assertEquals("DS:123,5,x;", text());
		client.join(2, "Maverick");
		// join sends a slash command with space-separated fields and a trailing space. The 1
		// between the two arguments does not come from the arguments.
		assertEquals("/join 2 1 Maverick ", text());
	}

	@Test
	public void reliablePacketsCarryASequenceAndAreKeptUntilAcked() throws Exception
	{
		client.sendPacket(true, new byte[] {1, 19});
		client.sendPacket(true, new byte[] {1, 9});
		DatagramPacket first = receive();
		// Layout: byte 1, byte 2, a 4-byte big-endian sequence number (0 for the first packet),
		// then the payload.
		assertEquals("[1, 2, 0, 0, 0, 0, 1, 19]", Arrays.toString(Arrays.copyOf(first.getData(), first.getLength())));
		// The second reliable packet carries sequence 1 at offset 2, read big-endian (ByteBuffer's
		// default).
		assertEquals(1, ByteBuffer.wrap(receive().getData()).getInt(2));
		assertEquals(2, client.unackedPackets.size());
		// The ack is 10 bytes, with byte 1 set to 1 and the acknowledged sequence, 0, as an int at
		// offset 6.
		byte[] ack = ByteBuffer.allocate(10).put(1, (byte) 1).putInt(6, 0).array();
		server.send(new DatagramPacket(ack, 10, first.getSocketAddress()));
		// Polls for up to 2 s, since the client handles the ack on its own thread.
		for (int i = 0; i < 100 && client.unackedPackets.containsKey(0); i++)
			Thread.sleep(20);
		// Only sequence 1, never acked, is still held.
		assertEquals("[1]", client.unackedPackets.keySet().toString());
	}

	@Test
	public void anArPacketIsAckedEachTimeButHandledOnce() throws Exception
	{
		// This first send gives the server the client's address to reply to.
		client.sendScore("x", 1, 1);
		DatagramPacket hello = receive();
		// An AR packet with id 7 wraps an LR command. The client must ack with AK:7 and handle LR,
		// which answers LA:1000.
		byte[] latency = "AR,7,LR,1000;".getBytes();
		server.send(new DatagramPacket(latency, latency.length, hello.getSocketAddress()));
		assertEquals("AK:7;", text());
		assertEquals("LA:1000;", text());
		// The same AR packet again is acked again but not handled, so no second LA arrives and the
		// receive times out.
		server.send(new DatagramPacket(latency, latency.length, hello.getSocketAddress()));
		assertEquals("AK:7;", text());
		server.setSoTimeout(500);
		assertThrows(java.net.SocketTimeoutException.class, this::receive);
	}

	@Test
	public void aTextPacketWithoutSemicolonIsRefused()
	{
		// A text packet with no closing semicolon makes onPacket throw.
		assertThrows(RuntimeException.class, () -> client.onPacket(new DatagramPacket("ID,3".getBytes(), 4)));
	}

	@Test
	public void ntpOffsetIsTheMeanOfBothWaysDifference() throws Exception
	{
		// A time server whose clock runs five seconds ahead of this machine's.
		try (DatagramSocket ntp = new DatagramSocket(123))
		{
			NtpHelper.syncInBackground("127.0.0.1");
			byte[] buffer = new byte[48];
			DatagramPacket request = new DatagramPacket(buffer, 48);
			ntp.setSoTimeout(3000);
			ntp.receive(request);
			// 2208988800 is the number of seconds between 1900 and 1970, turning Unix time into
			// NTP time.
			double ahead = System.currentTimeMillis() / 1000.0 + 2208988800.0 + 5;
			// Copies the client's transmit timestamp (offset 40) into the origin field (24), as a
			// server's reply does.
			System.arraycopy(buffer, 40, buffer, 24, 8);
			int fraction = (int) (long) (ahead % 1 * 4294967296.0);
			// Receive (32) and transmit (40) timestamps are both set to the clock 5 s ahead, as
			// seconds then fraction.
			ByteBuffer.wrap(buffer, 32, 16).putInt((int) (long) ahead).putInt(fraction).putInt((int) (long) ahead).putInt(fraction);
			// 0x1c marks the reply leap 0, version 3, mode 4 (server).
			buffer[0] = 0x1c;
			ntp.send(new DatagramPacket(buffer, 48, request.getSocketAddress()));
			for (int i = 0; i < 100 && TimeBase.baseTime == 0; i++)
				Thread.sleep(20);
			// With both server times 5 s ahead, each way's difference is about 5 s and their mean
			// about 5000 ms. The 200 ms slack covers the local round trip.
			assertTrue("offset " + TimeBase.baseTime, Math.abs(TimeBase.baseTime - 5000) < 200);
		}
	}
}
