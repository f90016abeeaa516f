// Stand-in for the game server (UDP 29921) and its time server (NTP, UDP 123): a plain program speaking what net/MultiplayerClient and MessageRouter read and write.
package com.syrenix.server;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.Steering;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms of 2, 4 or 8 players fill in the order players join; a full room gets teams, headquarters,
 * one plane a player and a start time five seconds ahead. The server keeps each plane's state
 * (position, rotation, heading, speed) with the game's own steering math and sends it back to
 * the room as plane states whenever a player asks to turn or change speed.
 * Usage: GameServer [gamePort [ntpPort]] (defaults 29921 and 123; port 123 needs root).
 */
public final class GameServer {
	static final float SPEED = 90, SLOW = 60, TURN = 60, HEALTH = 4000;

	final DatagramSocket socket;
	final DatagramSocket ntp;
	/** Players by address, rooms not yet over, and AR packets waiting for their AK, by id. */
	public final Map<SocketAddress, Player> players = new LinkedHashMap<>();
	final List<Room> rooms = new ArrayList<>();
	final Map<Integer, DatagramPacket> unacked = new HashMap<>();
	int nextPlayer = 1, nextAr = 1;
	volatile boolean running = true;

	static final class Player {
		int id, team;
		String name;
		SocketAddress address;
		Room room;
		float x, y, rotation, heading, speed = SPEED, health = HEALTH;
		long time;
		int sequence, credits;
		Map<Integer, Integer> levels = new HashMap<>();
	}

	static final class Room {
		int size;
		long opened = System.currentTimeMillis();
		boolean started;
		List<Player> players = new ArrayList<>();

		boolean add(Player player) {
			if (started || players.size() >= size)
				return false;
			players.add(player);
			player.room = this;
			return true;
		}
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 29921, args.length > 1 ? Integer.parseInt(args[1]) : 123);
		System.out.println("Game server on UDP " + (args.length > 0 ? args[0] : "29921") + ", NTP on UDP " + (args.length > 1 ? args[1] : "123"));
		Thread.currentThread().join();
	}

	/** Binds both ports and serves them on daemon threads. */
	public static GameServer start(int port, int ntpPort) throws Exception {
		GameServer server = new GameServer(port, ntpPort);
		server.thread(server::serveGame);
		server.thread(server::serveTime);
		server.thread(server::resend);
		return server;
	}

	GameServer(int port, int ntpPort) throws Exception {
		socket = new DatagramSocket(port);
		ntp = new DatagramSocket(ntpPort);
	}

	public void stop() {
		running = false;
		socket.close();
		ntp.close();
	}

	void thread(Runnable body) {
		Thread thread = new Thread(body, "GameServer");
		thread.setDaemon(true);
		thread.start();
	}

	void serveGame() {
		byte[] buffer = new byte[512];
		while (running) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
				synchronized (this) {
					receive(Arrays.copyOf(buffer, packet.getLength()), packet.getSocketAddress());
				}
			} catch (Exception e) {
				if (running)
					e.printStackTrace();
			}
		}
	}

	/** SNTP: mode 4, stratum 1, the request's transmit time as origin, the machine's clock for receive and transmit. */
	void serveTime() {
		byte[] buffer = new byte[48];
		while (running) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, 48);
				ntp.receive(packet);
				double now = System.currentTimeMillis() / 1000.0 + 2208988800.0;
				System.arraycopy(buffer, 40, buffer, 24, 8);
				buffer[0] = (byte) (3 << 3 | 4);
				buffer[1] = 1;
				putTimestamp(buffer, 16, now);
				putTimestamp(buffer, 32, now);
				putTimestamp(buffer, 40, now);
				ntp.send(new DatagramPacket(buffer, 48, packet.getSocketAddress()));
			} catch (Exception e) {
				if (running)
					e.printStackTrace();
			}
		}
	}

	static void putTimestamp(byte[] buffer, int offset, double seconds) {
		ByteBuffer.wrap(buffer, offset, 8).putInt((int) (long) seconds).putInt((int) (long) ((seconds - (long) seconds) * 4294967296.0));
	}

	/** AR packets go again every half second until their AK comes back. */
	void resend() {
		while (running) {
			try {
				Thread.sleep(500);
				synchronized (this) {
					for (DatagramPacket packet : unacked.values())
						socket.send(packet);
				}
			} catch (Exception e) {
				if (running)
					e.printStackTrace();
			}
		}
	}

	void receive(byte[] data, SocketAddress from) throws Exception {
		Player player = players.get(from);
		if (data.length >= 2 && data[0] == 0 && data[1] == 22) {
			sendStats(from);
		} else if (data.length >= 8 && data[0] == 1 && data[1] == 2) {
			// Reliable framing: 1, 2, sequence, payload (1, command, ...). The ack is binary command 1
			// with the sequence in bytes 6 to 9.
			send(from, ByteBuffer.allocate(10).put(1, (byte) 1).putInt(6, ByteBuffer.wrap(data).getInt(2)).array());
			ByteBuffer payload = ByteBuffer.wrap(data, 8, data.length - 8);
			if (player != null && player.room != null && data[7] == 19)
				room(player.room, true, "TO", payload.getDouble(), System.currentTimeMillis() + 500);
			else if (player != null && player.room != null && data[7] == 9) {
				room(player.room, true, "KL", payload.getDouble(12), payload.getInt(8));
				// The player's own kill earns the bounty: 200 for a battleship (class 2), 25 for a drone.
				if (payload.getInt(20) == 1)
					player.credits += payload.getInt(8) == 2 ? 200 : 25;
			}
		} else {
			String text = new String(data).trim();
			if (text.startsWith("/join ")) {
				String[] words = text.split(" ", 4);
				join(from, Integer.parseInt(words[1]), words.length > 3 ? words[3] : "Player");
			} else if (text.startsWith("/leave")) {
				leave(from);
			} else if (text.indexOf(':') > 0 && text.endsWith(";")) {
				command(player, text.substring(0, text.indexOf(':')), text.substring(text.indexOf(':') + 1, text.length() - 1).split(","));
			}
		}
	}

	/** Binary command 21: 0, 21, body length, then the body MatchStats.parse reads (mode 1, sizes 1v1, 2v2, 4v4). */
	void sendStats(SocketAddress to) throws Exception {
		ByteBuffer body = ByteBuffer.allocate(8 + 3 * 16);
		body.putInt((int) rooms.stream().filter(r -> r.started).count()).putInt(players.size());
		for (int index = 0; index < 3; index++) {
			int size = 2 << index, waiting = 0, seconds = 0;
			for (Room room : rooms)
				if (!room.started && room.size == size) {
					waiting += room.players.size();
					seconds = Math.max(seconds, (int) ((System.currentTimeMillis() - room.opened) / 1000));
				}
			body.putInt(1).putInt(index).putInt(waiting).putInt(seconds);
		}
		send(to, ByteBuffer.allocate(6 + body.capacity()).put((byte) 0).put((byte) 21).putInt(body.capacity()).put(body.array()).array());
	}

	void join(SocketAddress from, int size, String name) throws Exception {
		Player player = players.get(from);
		if (player == null) {
			player = new Player();
			player.id = nextPlayer++;
			player.name = name.trim();
			player.address = from;
			players.put(from, player);
			for (Room room : rooms)
				if (room.size == size && room.add(player))
					break;
			if (player.room == null) {
				Room room = new Room();
				room.size = size;
				rooms.add(room);
				room.add(player);
			}
			System.out.println(player.name + " (" + player.id + ") joins a room of " + size);
		}
		Room room = player.room;
		ar(player, "ID", player.id);
		room(room, false, "JD", size, 1, rooms.indexOf(room), room.players.size());
		if (room.players.size() == room.size && !room.started)
			begin(room);
	}

	/** Teams alternate; each team's headquarters (a carrier, type 1) and planes sit at the arena's corners (TeamDeathMatchArena). */
	void begin(Room room) throws Exception {
		room.started = true;
		long now = System.currentTimeMillis();
		for (int i = 0; i < room.players.size(); i++) {
			Player p = room.players.get(i);
			p.team = 1 + i % 2;
			p.rotation = p.heading = p.team == 1 ? 45 : 225;
			p.x = p.team == 1 ? 650 + 60 * (i / 2) : 1398 - 60 * (i / 2);
			p.y = p.team == 1 ? 650 : 2826;
			p.time = now;
		}
		for (Player p : room.players)
			room(room, true, "TM", p.id, p.team, p.name);
		room(room, true, "HQ", 1, 1, 550, 550, 225);
		room(room, true, "HQ", 2, 1, 1498, 2926, 45);
		for (Player p : room.players)
			room(room, true, "PL", p.id, planeId(p), p.team, p.rotation, p.x, p.y, p.speed, TURN, p.health);
		room(room, true, "ST", now + 5000);
	}

	static int planeId(Player p) {
		return 1000 + p.id;
	}

	void leave(SocketAddress from) throws Exception {
		Player player = players.remove(from);
		if (player == null)
			return;
		System.out.println(player.name + " (" + player.id + ") left");
		Room room = player.room;
		room.players.remove(player);
		unacked.values().removeIf(packet -> packet.getSocketAddress().equals(from));
		if (room.players.isEmpty())
			rooms.remove(room);
		else if (room.started)
			room(room, true, "PX", player.id);
		else
			room(room, false, "JD", room.size, 1, rooms.indexOf(room), room.players.size());
	}

	void command(Player player, String command, String[] args) throws Exception {
		if (command.equals("AK")) {
			unacked.remove(Integer.parseInt(args[0]));
		} else if (player == null || player.room == null) {
			return;
		} else if (command.equals("TA")) {
			// A turn: the plane flies on to now, then heads for the requested degree.
			advance(player, System.currentTimeMillis());
			player.heading = Float.parseFloat(args[2]);
			player.sequence = Integer.parseInt(args[0]);
			planeState(player);
		} else if (command.equals("NS")) {
			// A speed change: slow when at full speed, back to full speed otherwise.
			long now = System.currentTimeMillis();
			advance(player, now);
			player.speed = Boolean.parseBoolean(args[2]) ? SPEED : SLOW;
			room(player.room, false, "NS", planeId(player), now, player.speed);
		} else if (command.equals("PR")) {
			// Levels cost 50, 100, 200, 400 (and 800 for bullet damage, type 6) out of the credits.
			int upgrade = Integer.parseInt(args[1]);
			int level = player.levels.getOrDefault(upgrade, 0);
			int cost = level < (upgrade == 6 ? 5 : 4) ? 50 << level : -1;
			boolean bought = cost != -1 && cost <= player.credits;
			if (bought) {
				player.credits -= cost;
				player.levels.put(upgrade, ++level);
			}
			room(player.room, true, "PU", player.id, upgrade, level, player.credits, bought);
		} else if (command.equals("WH")) {
			player.health -= Float.parseFloat(args[0]);
			room(player.room, true, "HU", planeId(player), player.health);
		}
	}

	/** Moves the plane along its arc from its last state to the given time. */
	static void advance(Player p, long time) {
		float dt = (time - p.time) / 1000f;
		Vector2 position = new Vector2(p.x, p.y);
		Steering.steerArc(p.rotation, p.heading, p.speed, TURN, dt, position);
		p.rotation = GeometryUtils.normalizeAngle(Steering.approachValue(p.rotation, p.heading, TURN, dt));
		p.x = position.a;
		p.y = position.b;
		p.time = time;
	}

	/** PS,millis,sequence,playerId,planeId,heading,rotation,x,y,0,speed. */
	void planeState(Player p) throws Exception {
		room(p.room, false, "PS", p.time, p.sequence, p.id, planeId(p), p.heading, p.rotation, p.x, p.y, 0, p.speed);
	}

	/** Sends "CMD,a,b;" (or "AR,id,CMD,a,b;" with acks) to every player in the room. */
	void room(Room room, boolean reliable, String command, Object... fields) throws Exception {
		for (Player p : room.players)
			if (reliable)
				ar(p, command, fields);
			else
				send(p.address, text(command, fields).getBytes());
	}

	void ar(Player to, String command, Object... fields) throws Exception {
		int id = nextAr++;
		byte[] data = text("AR," + id + "," + command, fields).getBytes();
		DatagramPacket packet = new DatagramPacket(data, data.length, to.address);
		unacked.put(id, packet);
		socket.send(packet);
	}

	static String text(String command, Object... fields) {
		StringBuilder text = new StringBuilder(command);
		for (Object field : fields)
			text.append(',').append(field);
		return text.append(';').toString();
	}

	void send(SocketAddress to, byte[] data) throws Exception {
		socket.send(new DatagramPacket(data, data.length, to));
	}
}
