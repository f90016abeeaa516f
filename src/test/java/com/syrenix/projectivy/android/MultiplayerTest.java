/*
 * Exercises the multiplayer menu and a match against a GameServer started on this machine. open
 * seeds the host and player name, starts the app and taps MULTIPLAYER. tap waits for a label to
 * hold still before touching it, and Peer plays a second client over UDP. Each test builds its own
 * server and Host, and end tears both down after every test and calls UpdateScheduler.clear().
 * Tests without a server check the client alone: statistics fed straight to the screen, or the
 * message after unanswered joins.
 */
package com.syrenix.projectivy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.syrenix.a.a.core.GameManager;
import com.syrenix.a.a.match.MatchStats;
import com.syrenix.ai.behavior.MultiplayerGameController;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Upgrade;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.game.screen.ServerWaitScreen;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.menu.MultiplayerMenuScreen;
import com.syrenix.net.GameClock;
import com.syrenix.server.GameServer;
import com.syrenix.timing.UpdateScheduler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MULTIPLAYER against the game server stand-in on this machine (UDP 29921 and NTP 123). */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest
{
	/**
	 * Null when the test opened without a server; end only stops a server that exists.
	 */
	GameServer server;
	Host host;

	/** Starts the app pointed at 127.0.0.1 and opens MULTIPLAYER (with the server unless none). */
	void open(boolean withServer, String... preferences) throws Exception
	{
		if (withServer)
			server = GameServer.start(29921, 123);
		// Every test connects to the loopback host as Maverick. Extra name=value pairs add to
		// these or replace them.
		Map<String, String> prefs = new HashMap<>(Map.of("host", "127.0.0.1", "name", "Maverick"));
		for (String p : preferences)
			prefs.put(p.split("=")[0], p.split("=")[1]);
		host = new Host(MainActivity.class, prefs);
		// A fresh process: an earlier test may have left the game clock paused.
		Field paused = GameClock.class.getDeclaredField("paused");
		paused.setAccessible(true);
		paused.set(null, false);
		tap("MULTIPLAYER");
	}

	/** Leaves whatever game the test started, as ending the app would. */
	@After
	public void end()
	{
		// Tear-down order: the activity first, then the scheduler, then the server.
		host.controller.pause().stop().destroy();
		UpdateScheduler.clear();
		if (server != null)
			server.stop();
	}

	/** Taps the label once it stands still (menus slide and expand). */
	void tap(String label)
	{
		Pattern at = Pattern.compile("text \"" + Pattern.quote(label) + "\" at (-?\\d+),(-?\\d+)");
		String last = "";
		for (int i = 0; i < 40; i++)
		{
			Matcher m = at.matcher(host.frame());
			// Taps only when the same match text, position included, was seen on the previous
			// read. It tries up to 40 reads 0.15 s apart, then fails with the frame in the
			// message.
			if (m.find() && m.group().equals(last))
			{
				// Unlike Menus, this taps at the label's own x plus 5, and at 470 minus its y with
				// no +3.
				host.tap(Float.parseFloat(m.group(1)) + 5, 470 - Float.parseFloat(m.group(2)));
				return;
			}
			// find(0) resets the matcher and searches from the start, so last holds this read's
			// first match, or empty when the label is absent.
			last = m.find(0) ? m.group() : "";
			host.frames(0.15f);
		}
		throw new AssertionError(label + " shown in\n" + host.frame());
	}

	void until(String what, float seconds, BooleanSupplier condition)
	{
		assertTrue(what, Menus.until(host, seconds, condition));
	}

	/** A second player speaking the protocol from its own UDP socket; it acknowledges AR packets. */
	static class Peer extends Thread
	{
		/**
		 * Constructed unbound, so the socket takes any free local port, and the server's answers
		 * come back to it.
		 */
		final DatagramSocket socket = new DatagramSocket();
		/**
		 * Copy-on-write, so the test thread can read while run appends.
		 */
		final List<String> received = new CopyOnWriteArrayList<>();

		Peer() throws Exception
		{
			setDaemon(true);
			// Started from the constructor; as a daemon thread it cannot keep the JVM alive after
			// the tests.
			start();
		}

		void send(String text) throws Exception
		{
			// Every message goes to port 29921 on the loopback host.
			socket.send(new DatagramPacket(text.getBytes(), text.length(), new InetSocketAddress("127.0.0.1", 29921)));
		}

		@Override
		public void run()
		{
			try
			{
				// One 512-byte buffer is reused for every packet, so a longer datagram is cut to
				// 512 bytes.
				byte[] buffer = new byte[512];
				while (true)
				{
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					socket.receive(packet);
					String text = new String(buffer, 0, packet.getLength());
					received.add(text);
					if (text.startsWith("AR,"))
						send("AK:" + text.split(",")[1] + ";");
				}
			}
			catch (Exception closed)
			{
			}
		}
	}

	@Test
	public void statisticsShowTheWaitForEachRoomSize() throws Exception
	{
		open(true);
		// The network check runs as the menu shows; Robolectric's device is on mobile data.
		until("the network check", 3, () -> "WiFi connection recommended".equals(ShadowToast.getTextOfLatestToast()));
		tap("DEATHMATCH");
		// (?s) lets .* cross lines, so the three sizes and their waits in seconds must appear in
		// this order anywhere in the frame.
		until("wait times from the server", 7, () -> host.frame().matches("(?s).*\"1v1\".*\"\\d+s\".*\"2v2\".*\"\\d+s\".*\"4v4\".*\"\\d+s\".*"));
	}

	@Test
	public void statisticsOfAnotherModeAreSkipped() throws Exception
	{
		open(false);
		tap("DEATHMATCH");
		// Free for all (mode 0) around deathmatch's 1v1 (mode 1): size, players, wait.
		ByteBuffer body = ByteBuffer.allocate(56).putInt(0).putInt(0);
		body.putInt(0).putInt(0).putInt(1).putInt(400).putInt(1).putInt(0).putInt(1).putInt(45).putInt(0).putInt(2).putInt(1).putInt(400);
		((MultiplayerMenuScreen) MainGame.instance.d()).onStatsUpdate(MatchStats.parse(body.array()));
		host.frames(0.2f);
		assertTrue(host.frame(), host.frame().contains("\"45s\"") && !host.frame().contains("\"10m\""));
	}

	@Test
	public void changeHandleAndSetIpArePrefilledOkStoresCancelKeeps() throws Exception
	{
		open(true, "isDeveloper=true");
		tap("CHANGE HANDLE");
		// The dialog opens prefilled with the current name; text replaces it and confirms.
		assertEquals("Maverick", Host.find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getText().toString());
		host.text("Iceman");
		assertEquals("Iceman", Settings.getPlayerName());
		tap("CHANGE HANDLE");
		// Button 2, the negative one, leaves the stored name unchanged.
		host.button(2);
		assertEquals("Iceman", Settings.getPlayerName());

		tap("SET IP");
		assertEquals("127.0.0.1", Host.find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getText().toString());
		// Every shortcut names an outside server, so the address typed is this machine's by name.
		host.text("localhost");
		assertEquals("localhost", Settings.getHost());
		tap("SET IP");
		host.button(2);
		assertEquals("localhost", Settings.getHost());
	}

	@Test
	public void deathmatchExpandsAndFreeForAllShowsComingSoonOneAtATime() throws Exception
	{
		open(true);
		assertFalse(host.frame().contains("\"1v1\""));
		tap("DEATHMATCH");
		assertTrue(host.frame().contains("\"1v1\"") && host.frame().contains("\"2v2\"") && host.frame().contains("\"4v4\""));
		tap("FREE FOR ALL");
		host.frames(0.3f);
		assertTrue(host.frame().contains("\"COMING SOON\""));
		assertFalse(host.frame().contains("\"1v1\""));
		tap("DEATHMATCH");
		host.frames(0.3f);
		assertTrue(host.frame().contains("\"1v1\""));
		assertFalse(host.frame().contains("\"COMING SOON\""));
	}

	@Test
	public void aMatchThroughTheServerShowsTheOtherPlayerSteerAndLeave() throws Exception
	{
		open(true);
		tap("DEATHMATCH");
		tap("1v1");
		assertTrue(MainGame.instance.d() instanceof ServerWaitScreen);
		until("waiting for players", 5, () -> host.frame().contains("\"Waiting for players\""));
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of occurrences even at the frame's end.
		assertEquals("one red slot, drawn once", 1, host.frame().split("sprite redBank0 ", -1).length - 1);
		Peer peer = new Peer();
		peer.send("/join 2 1 Goose ");
		until("full room", 3, () -> host.frame().contains("\"Game starting in 5 seconds\""));
		until("the match", 8, () -> MainGame.instance.d() instanceof GameScreen);

		List<?> players = GameManager.instance.context.planes;
		// A set built from the list must also have two entries, so no player is listed twice.
		assertEquals("each player once", 2, new HashSet<Object>(players).size());
		assertEquals(2, players.size());
		Player goose = Player.findById(players, 2);
		assertEquals("Goose", goose.name);
		// A headquarters of another type than the carrier's is drawn too. The server's two arrived
		// before the start, so they show in the game screen's first frame.
		until("the first frame of the match", 3, () -> host.frame().contains("sprite carrier "));
		// Counted the same way before and after createHeadquarters, so the comparison looks for
		// exactly one more carrier sprite.
		int carriers = host.frame().split("sprite carrier ", -1).length;
		((MultiplayerGameController) GameManager.instance.screen).createHeadquarters(2, 2, 1000, 1000, 45);
		host.frames(0.3f);
		assertEquals(carriers + 1, host.frame().split("sprite carrier ", -1).length);
		// x is read before the turn message, so movement is measured from this point.
		Plane plane = goose.pendingOrders.get(0);
		float x = plane.position.a;
		peer.send("TA:1,1002,180.0;");
		// Polls the Plane captured above; its position.a must then change within the next second
		// of frames.
		until("Goose's plane turns to 180", 3, () -> plane.getTargetHeading() == 180);
		host.frames(1);
		assertTrue("Goose's plane moves", plane.position.a != x);

		// A purchase goes to the server, whose answer rules: no kills reported, so no credits.
		Player me = GameManager.instance.context.player;
		// Kills are set to 50 locally before upgrade 3 is chosen. The server's reply must bring
		// them back to 0 and leave the upgrade at level 0.
		me.kills = 50;
		((MultiplayerGameController) GameManager.instance.screen).onUpgradeChosen(Upgrade.findById(me, 3));
		until("the server's answer resyncs the credits", 3, () -> me.kills == 0);
		assertEquals(0, Upgrade.findById(me, 3).level);

		peer.send("/leave");
		until("Goose's leaving announced", 3, () -> host.frame().contains("\"Goose has left the game!\""));
		// Closing the socket ends Peer's thread.
		peer.socket.close();

		// Here BACK opens the in-game menu, so LEAVE GAME must still be tapped.
		host.key(KeyEvent.KEYCODE_BACK);
		host.frames(1);
		tap("LEAVE GAME");
		assertTrue(MainGame.instance.d() instanceof MainMenuScreen);
		// The server's player list empties once the leave reaches it.
		until("the room left", 2, () -> server.players.isEmpty());
	}

	@Test
	public void backInTheWaitScreenLeavesTheRoom() throws Exception
	{
		open(true);
		tap("DEATHMATCH");
		tap("1v1");
		until("joined", 5, () -> server.players.size() == 1);
		host.key(KeyEvent.KEYCODE_BACK);
		// BACK in the wait screen returns straight to the main menu, checked without waiting. The
		// server side is polled afterwards.
		assertTrue(MainGame.instance.d() instanceof MainMenuScreen);
		until("/leave reached the server", 2, () -> server.players.isEmpty());
	}

	@Test
	public void withoutAServerTheWaitScreenShowsAProblem() throws Exception
	{
		open(false);
		tap("DEATHMATCH");
		tap("1v1");
		// Allows up to 60 s of looper time for the wait screen to give up; BACK then exits before
		// end runs.
		until("six joins unanswered", 60, () -> host.frame().contains("\"Problem connecting to server\""));
		host.key(KeyEvent.KEYCODE_BACK);
	}
}
