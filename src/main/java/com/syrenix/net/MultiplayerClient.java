/*
 * Exchanges UDP datagrams with a game server on behalf of a MultiplayerGameController. Incoming
 * packets arrive in onPacket and take one of two paths. Text packets are split into comma tokens
 * up to the first semicolon and dispatched by a two-letter command to the controller or its game
 * state. Packets starting with a zero byte carry a binary command byte instead. Outgoing messages
 * go through send, which formats text, and sendPacket, which can wrap a payload in a sequenced
 * header and keep it in unackedPackets until a binary acknowledgement removes it, while a
 * repeating half-second IntervalTimer runs AckRetryTask.
 */
package com.syrenix.net;

import com.badlogic.gdx.Gdx;
import com.syrenix.ai.behavior.MultiplayerGameController;
import com.syrenix.app.core.SoundManager;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Size;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.Unit;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.net.udp.ClockSync;
import com.syrenix.net.udp.UdpSocketHelper;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

import java.math.BigInteger;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MultiplayerClient {

    public final Logger logger = LoggerFactory.getLoggerForObject(this, Level.FINER);
    /**
     * Ids from AR-prefixed packets already processed; a repeated id is acknowledged again but its
     * command is not run twice.
     */
    private List seenIds = new ArrayList();
    /**
     * Maps a sequence number to the framed bytes of each reliable packet still waiting for a
     * binary command 1 acknowledgement.
     */
    public Map unackedPackets = new HashMap();
    /**
     * Next sequence for sendPacket(true, ...); it is post-incremented, so the first reliable
     * packet carries 0.
     */
    private int sequence = 0;
    private MultiplayerGameController game;
    public UdpSocketHelper connection;
    /**
     * Not assigned by either constructor; an LR packet calls setOffsetMillis on it, so it must be
     * set before one arrives.
     */
    public ClockSync handler;

    /**
     * Leaves game, connection and handler null; sendPacket dereferences connection and most text
     * commands dereference game.
     */
    public MultiplayerClient() {
        this.game = null;
    }

    public MultiplayerClient(MultiplayerGameController controller) {
        this.game = controller;

        this.connection = new UdpSocketHelper(this);

        // The timer goes into UpdateScheduler's pending list, joins the update list at the end of
        // the next UpdateScheduler.update, and is ticked from the call after that, firing each
        // time 0.5 of accumulated delta passes.
        UpdateScheduler.add(new IntervalTimer(0.5f, true, new AckRetryTask(this)));
    }

    public final void join(int team, String s) {
        // Sent unreliably as space-separated text rather than the CMD:args; format; for team 2 and
        // s "abc" the bytes spell "/join 2 1 abc " with the trailing space.
        sendPacket(false, ("/join " + team + " 1 " + s + " ").getBytes());
    }

    public final void onPacket(DatagramPacket packet) {
        byte[] data = packet.getData();

        boolean ack;

        // A packet of two bytes or fewer, or one whose first byte is nonzero, is read as text; a
        // longer packet starting with 0 is binary, with its command in data[1].
        if (data.length <= 2 || data[0] != 0) {
            StringTokenizer tokenizer;
            String processedString = new String(data);

            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Received packet: " + processedString);
            }

            // An AR prefix marks a message that must be acknowledged; its second token is the id.
            ack = processedString.startsWith("AR");

            // Parse out the tokens
            try {
                // Only the text before the first semicolon is tokenized; without one, indexOf
                // gives -1, substring throws, and the error is logged and rethrown as a
                // RuntimeException.
                String sub = processedString.substring(0, processedString.indexOf(";"));
                tokenizer = new StringTokenizer(sub, ",");
            }
            catch (Exception e) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe("Error parsing string: " + processedString);
                    logger.throwing(getClass().getSimpleName(), "receivedData", e);
                }
                throw new RuntimeException(e);
            }

            if (ack) {
                tokenizer.nextToken(); // skip the AR token
                int id = Integer.parseInt(tokenizer.nextToken());
                // The AK reply goes out before the duplicate check, so a resent copy is
                // acknowledged again even though its command is skipped. For "AR,7,PX,42;" this
                // sends "AK:7;", records 7, then runs PX for player 42.
                send("AK", id);

                if (this.seenIds.contains(id)) {
                    return;
                }
                else {
                    this.seenIds.add(id);
                }
            }

            // Commands are matched by prefix, so any token beginning with one of these codes is
            // dispatched; too few tokens here or below throws NoSuchElementException, which is not
            // caught.
            String command = tokenizer.nextToken();

            try {
                if (command.startsWith("ST")) { // START packet: match start time
                    long matchStart = Long.parseLong(tokenizer.nextToken());
                    this.game.scheduleMatchStart(matchStart);
                }

                // Plane state packet
                else if (command.startsWith("PS")) {

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Received plane state packet.");
                    }

                    // Extract components
                    long millis = Long.parseLong(tokenizer.nextToken());
                    int sequenceId = Integer.parseInt(tokenizer.nextToken());
                    double playerId = Double.parseDouble(tokenizer.nextToken());
                    double planeId = Double.parseDouble(tokenizer.nextToken());
                    float speed = Float.valueOf(tokenizer.nextToken()).floatValue();
                    float degree = Float.valueOf(tokenizer.nextToken()).floatValue();
                    float x = Float.valueOf(tokenizer.nextToken()).floatValue();
                    float y = Float.valueOf(tokenizer.nextToken()).floatValue();
                    // This token is read and discarded so that the next read yields altitude.
                    Float.valueOf(tokenizer.nextToken()).floatValue();
                    float altitude = Float.valueOf(tokenizer.nextToken()).floatValue();
                    // Token order differs from argument order: x, y, degree and speed are passed
                    // in that sequence after millis.
                    this.game.onPlaneState(playerId, planeId, sequenceId, millis, x, y, degree, speed, altitude);
                }

                // Plane death packet
                else if (command.startsWith("DE")) {
                    double planeId = Double.parseDouble(tokenizer.nextToken());
                    // Only planes in ownedPlanes are searched; an unknown id leaves all state
                    // unchanged.
                    Plane plane = Unit.findById(this.game.game.ownedPlanes, planeId);

                    if (plane != null) {
                        Gdx.a.a("MultiplayerGameController.onPlaneDeath", "MultiplayerGameController.onPlaneDeath for " + plane.owner.name);
                        plane.destroyed = true;
                    }
                }

                // Latency reply packet
                else if (command.startsWith("LR")) {
                    String offset = tokenizer.nextToken();
                    this.handler.setOffsetMillis(offset);
                }

                // Room joined packet
                else if (command.startsWith("JD")) {
                    // These two tokens are read only to advance the tokenizer, though the first
                    // must still parse as an int.
                    Integer.parseInt(tokenizer.nextToken());
                    tokenizer.nextToken();
                    int playerCount = Integer.parseInt(tokenizer.nextToken());
                    int phase = Integer.parseInt(tokenizer.nextToken());
                    this.game.onRoomJoined(playerCount, phase);
                }

                // Purchase packet
                else if (command.startsWith("PU")) {
                    double playerId = Double.parseDouble(tokenizer.nextToken());
                    int upgradeId = Integer.parseInt(tokenizer.nextToken());
                    int newLevel = Integer.parseInt(tokenizer.nextToken());
                    int newUnits = Integer.parseInt(tokenizer.nextToken());
                    boolean success = Boolean.parseBoolean(tokenizer.nextToken());
                    this.game.onUpgradePurchaseApproved(playerId, upgradeId, newLevel, newUnits, success);
                }

                // Player left packet
                else if (command.startsWith("PX")) {
                    double playerId = Double.parseDouble(tokenizer.nextToken());
                    this.game.onPlayerLeft(playerId);
                }

                else if (command.startsWith("TO")) {
                    double planeId = Double.parseDouble(tokenizer.nextToken());
                    long timestamp = Long.parseLong(tokenizer.nextToken());
                    this.game.onPlaneDestroyed(planeId, timestamp);
                }

                // Team assignment packet
                else if (command.startsWith("TM")) {
                    double playerId = Double.parseDouble(tokenizer.nextToken());
                    int team = Integer.parseInt(tokenizer.nextToken());
                    String playerName = tokenizer.nextToken();
                    this.game.onPlayerAssigned(playerId, team, playerName);
                }

                // Size packet
                else if (command.startsWith("SA")) {
                    float width = Float.parseFloat(tokenizer.nextToken());
                    float height = Float.parseFloat(tokenizer.nextToken());
                    // Each SA packet appends another Size; earlier ones are kept.
                    this.game.game.spawnZones.add(new Size(width, height));
                }

                // ID assignment packet
                else if (command.startsWith("ID")) {
                    double playerId = Double.parseDouble(tokenizer.nextToken());

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Received ID assignment packet: " + playerId);
                    }

                    this.game.game.localPlayerId = playerId;
                }

                // Plane creation packet
                else if (command.startsWith("PL")) {
                    double playerId = Double.parseDouble(tokenizer.nextToken());
                    double planeId = Double.parseDouble(tokenizer.nextToken());
                    int weaponClass = Integer.parseInt(tokenizer.nextToken());
                    float maxSpeed = Float.parseFloat(tokenizer.nextToken());
                    float posX = Float.parseFloat(tokenizer.nextToken());
                    float posY = Float.parseFloat(tokenizer.nextToken());
                    float angle = Float.parseFloat(tokenizer.nextToken());
                    float maxTurn = Float.parseFloat(tokenizer.nextToken());
                    float lift = Float.parseFloat(tokenizer.nextToken());
                    this.game.onPlaneCreated(playerId, planeId, weaponClass, maxSpeed, posX, posY, angle, maxTurn, lift);
                }

                else if (command.startsWith("DQ")) {
                    long readyTime = Long.parseLong(tokenizer.nextToken());
                    this.game.scheduleReady(readyTime);
                }

                // New speed packet
                else if (command.startsWith("NS")) {
                    double planeId = Double.parseDouble(tokenizer.nextToken());
                    long timestamp = Long.parseLong(tokenizer.nextToken());
                    float speed = Float.parseFloat(tokenizer.nextToken());
                    this.game.onNewSpeed(planeId, timestamp, speed);
                }

                // Health update packet
                else if (command.startsWith("HU")) {
                    double planeId = Double.parseDouble(tokenizer.nextToken());
                    float health = Float.parseFloat(tokenizer.nextToken());
                    Plane plane = Unit.findById(this.game.game.ownedPlanes, planeId);

                    // Health is set as sent, maxHealth is raised when the new value exceeds it,
                    // and at zero or below sound effect 1 plays and the plane is marked destroyed;
                    // ids not in ownedPlanes are ignored.
                    if (plane != null) {
                        plane.health = health;

                        if (health > plane.maxHealth) {
                            plane.maxHealth = health;
                        }

                        if (plane.health <= 0.0F) {
                            System.out.println("ClientWeaponController.serverDeath for " + plane.planeId + " " + plane.owner.name);
                            SoundManager.playEffect(1);
                            plane.destroyed = true;
                        }
                    }
                }

                // Reply To Time Request packet
                else if (command.startsWith("TR")) {
                    // Only logs the gap between local time shifted by TimeBase.baseTime and the
                    // server time; nothing is stored.
                    long serverTime = Long.parseLong(tokenizer.nextToken());

                    if (logger.isLoggable(Level.FINE)) {
                        long difference = System.currentTimeMillis() + TimeBase.baseTime - serverTime;
                        logger.fine("Received NTP time response: " + serverTime + " ms");
                        logger.fine("Local NTP time: " + (System.currentTimeMillis() + TimeBase.baseTime) + " ms");
                        logger.fine("NTP time difference: " + difference + " ms");
                    }
                }

                else if (command.startsWith("KL")) {
                    double missileId = Double.parseDouble(tokenizer.nextToken());
                    int weaponClass = Integer.parseInt(tokenizer.nextToken());
                    this.game.onNonPlayerWeaponKilled(missileId, weaponClass);
                }

                // Headquarters packet
                else if (command.startsWith("HQ")) {
                    int team = Integer.parseInt(tokenizer.nextToken());
                    int id = Integer.parseInt(tokenizer.nextToken());
                    float x = Float.parseFloat(tokenizer.nextToken());
                    float y = Float.parseFloat(tokenizer.nextToken());
                    float rotation = Float.parseFloat(tokenizer.nextToken());
                    this.game.createHeadquarters(team, id, x, y, rotation);
                }

                // Unknown
                else if (logger.isLoggable(Level.WARNING)) {
                    logger.warning("Received unknown packet: " + processedString);
                }
            }
            catch (NumberFormatException e) {
                // The whole packet text is logged before rethrowing, so a malformed number in any
                // handler reaches the caller.
                logger.severe(processedString);
                throw e;
            }
        }
        else {
            switch (data[1]) {
                case 1:
                    if (data.length >= 10) {
                        // Reads bytes 6 to 9 as a big-endian int, ByteBuffer's default order, and
                        // drops that sequence's stored copy from unackedPackets; the length check
                        // keeps getInt inside the array.
                        int ackedSequence = ByteBuffer.wrap(data).getInt(6);
                        this.unackedPackets.remove(ackedSequence);
                    }
                    else {
                        logger.warning("Packet too short for command: " + data[1]);
                    }
                    break;

                case 21:
                    // In this class onRawData throws, so command 21 works only through a subclass
                    // that overrides it.
                    this.onRawData(data);
                    break;

                default:
                    logger.warning("Packet with unknown command: " + data[1]);
                    // Signum 1 makes BigInteger treat the bytes as an unsigned magnitude, and a
                    // width of two digits per byte keeps leading zeros: {0, 5} prints as 0005.
                    BigInteger bigInt = new BigInteger(1, data);
                    System.out.println("bigInt-- " + String.format("%0" + (data.length << 1) + "X", bigInt));
                    StringBuffer hexStringBuilder = new StringBuffer();
                    // The & 255 turns the signed command byte into 0..255 before formatting, and a
                    // single hex digit gets a leading 0.
                    String hexString = Integer.toHexString(data[1] & 255);

                    if (hexString.length() == 1) {
                        hexStringBuilder.append('0');
                    }

                    hexStringBuilder.append(hexString);
                    System.out.println("hexString" + hexStringBuilder.toString());
                    if (data.length >= 5) {
                        // Wrapping with an offset sets the position there, so getInt reads bytes 1
                        // to 4; each length check ensures four bytes exist from its start.
                        int nextInt = ByteBuffer.wrap(data, 1, data.length - 1).getInt();
                        logger.log(Level.WARNING, "Unknown command " + data[1] + " nextInt " + nextInt);
                    }
                    if (data.length >= 6) {
                        int nextInt2 = ByteBuffer.wrap(data, 2, data.length - 2).getInt();
                        logger.log(Level.WARNING, "Unknown command " + data[1] + " nextInt2 " + nextInt2);
                    }
            }

        }
    }

    protected void onRawData(byte[] data) {
        throw new RuntimeException("Should not call here");
    }



    /**
     * Sent as the text DS:timestamp,score,name; without the reliable header.
     */
    public final void sendScore(String name, long timestamp, int score) {
        send("DS", Long.valueOf(timestamp), Integer.valueOf(score), name);
    }

    public final void sendReady() {
        // Its leading 0 and command byte 22 follow the binary layout onPacket reads; sent
        // unreliably.
        sendPacket(false, new byte[]{(byte) 0, (byte) 22});
    }

    /**
     * Builds "s:item,item,...;" from each item's string form and always sends it unreliably;
     * send("DS", 1500L, 30, "p1") gives "DS:1500,30,p1;".
     */
    public final synchronized void send(String s, Object... data) {
        StringBuffer sb = new StringBuffer();

        sb.append(s);
        sb.append(":");
        for (int i = 0; i < data.length; i++) {
            Object item = data[i];
            sb.append(item);

            if (i + 1 < data.length)
                sb.append(",");
        }

        sb.append(";");
        this.sendPacket(false, sb.toString().getBytes());
    }

    public final void sendPacket(boolean reliable, byte[] packet) {
        byte[] data = packet;

        // Reliable framing prepends six bytes: 1, 2, then the sequence as a big-endian int.
        // Sequence 3 with a 5-byte payload gives 01 02 00 00 00 03 and then the payload, 11 bytes
        // in all.
        if (reliable) {
            Integer ack = Integer.valueOf(this.sequence++);
            ByteBuffer buffer = ByteBuffer.allocate(6 + packet.length);
            buffer.put((byte) 1);
            buffer.put((byte) 2);
            buffer.putInt(ack.intValue());
            buffer.put(packet);
            data = buffer.array();
            // Kept for AckRetryTask until the server's command 1 acknowledges the sequence.
            Payload payload = new Payload();
            payload.data = data;
            this.unackedPackets.put(ack, payload);
        }

        // Sends the framed copy when reliable, otherwise the caller's array as given.
        this.connection.send(data);
    }
}
