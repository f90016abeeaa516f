/*
 * Runs a networked match. Local steering, speed, launch, kill and upgrade requests go to the
 * server through MultiplayerClient. Server messages are turned into tasks on the shared timeline,
 * keyed to server milliseconds. start polls for a room with a repeating join timer and builds a
 * team deathmatch arena. Leaving the room or queueing a match start cancels that timer. Whenever a
 * server time is compared with now, TimeBase.baseTime is added to the local clock.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.syrenix.app.core.MainGame;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Sector;
import com.syrenix.arena.TeamDeathMatchArena;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.PositionBehavior;
import com.syrenix.game.screen.StoreScreen;
import com.syrenix.game.scheduling.DeferredUpdate;
import com.syrenix.net.MultiplayerClient;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.net.udp.ClockSync;
import com.syrenix.net.udp.NtpHelper;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;
import com.syrenix.a.a.core.DebugLog;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Controller for multiplayer game.
 *
 * This handler is responsible for handling messages from the server and updating the local game to keep up.
 *
 */
public final class MultiplayerGameController extends GameController {

	/**
	 * Set only by start, so cancelRoomTimer does nothing if start never ran.
	 */
	private IntervalTimer roomTimer;
	/**
	 * Logs at FINER and above, so the per-request rotation messages are included.
	 */
	private Logger logger = LoggerFactory.getLoggerForObject(this, Level.FINER);
	int joinAttempts = 0;
	private float turnRate = 2;

	/**
	 * Set by startMatch and cleared by cleanup, so startMatch does its work once per match and a
	 * later match can start again.
	 */
	private boolean matchStarted = false;
	boolean ready = true;

	protected MultiplayerClient connection;
	private ClockSync messageSender;
	public int roomSize;

	public MultiplayerGameController(final World game, final int roomSize) {
		super(game, 3);
		fleet = new ChaseBehavior(this);
		this.roomSize = roomSize;

		// The background clock sync with the configured host is started before the client and its
		// ClockSync exist.
		NtpHelper.syncInBackground(Settings.getHost());
		this.connection = new MultiplayerClient(this);
		this.messageSender = new ClockSync(this.connection);
		// Phase starts at 0 and is replaced by the value that onRoomJoined receives.
		game.phase = 0;
		MainGame.analytics.setAdVisible(false);
	}

	@Override
	public void start() {
		if (this.logger.isLoggable(Level.INFO)) {
			this.logger.info("Joining room for " + this.roomSize + " players.");
		}
		// Fires JoinRequestCallback on every interval of 2 until cancelRoomTimer removes it from
		// the scheduler.
		roomTimer = new IntervalTimer(2, true, new JoinRequestCallback(this));
		UpdateScheduler.add(roomTimer);

		fleet.scheduleRefresh(game);
		TeamDeathMatchArena ds = new TeamDeathMatchArena(game);
		// The arena is passed to initialize before the level builder sets it up.
		super.initialize(ds);
		this.levelBuilder.setupLevel(ds, true);
	}

	public void cancelRoomTimer() {
		if (roomTimer != null) {
			UpdateScheduler.remove(roomTimer);
		}
	}

	public void onRoomJoined(int playerCount, int phase) {
		if (this.logger.isLoggable(Level.INFO)) {
			this.logger.info("Joined room(id=" + playerCount + ") for " + this.roomSize + " players.");
		}
		// A phase that arrives after game is cleared is ignored.
		if (game != null) {
			this.game.phase = phase;
		}
	}

	public void leaveRoom() {
		if (logger.isLoggable(Level.INFO)) {
			logger.info("Leaving room.");
		}
		cancelRoomTimer();
		// The text command is sent with the flag false, while the binary packets below use true.
		this.connection.sendPacket(false, "/leave".getBytes());
	}

	public void scheduleMatchStart(long latencySafeStart) {
		cancelRoomTimer();
		if (logger.isLoggable(Level.INFO)) {
			// latencySafeStart is in server milliseconds. With a local clock plus baseTime of
			// 100000 and a start of 105500, this logs 5 seconds, because integer division
			// truncates.
			long seconds = (latencySafeStart - (System.currentTimeMillis() + TimeBase.baseTime)) / 1000;
			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy h:mm:ss.SSSS");
			Date date = new Date(latencySafeStart);
			logger.info("Queueing task to start match in " + seconds + " seconds at " + df.format(date) + " (" + latencySafeStart + " milliseconds).");
		}
		DeferredUpdate update = new DeferredUpdate(this.game, this);
		// Join polling has already stopped; the timeline runs the DeferredUpdate at the given
		// server time.
		this.timeline.schedule(latencySafeStart, update);
	}

	@Override
	public void cleanup() {
		// Order matters: the flag is cleared first, /leave is sent while the connection still
		// runs, then the underlying connection stops, and the base cleanup goes last.
		matchStarted = false;
		leaveRoom();
		this.connection.connection.stop();
		super.cleanup();
	}

	/**
	 * Sends rotation request to server.
	 *
	 * @param plane Plane to rotate.
	 * @param degree Target rotation in degrees.
	 */
	private void requestRotation(final Plane plane, final float degree) {
		if (this.logger.isLoggable(Level.FINER)) {
			this.logger.finer("Requesting target rotation: " + degree);
		}
		// shotCount is pre-incremented, so each TA request for a plane carries a new, higher count
		// than the one before.
		connection.send("TA", ++plane.shotCount, plane.planeId, degree);
	}

	/**
	 * Queues a plane state received from the server.
	 *
	 * @param playerId Player ID.
	 * @param planeId Plane ID.
	 * @param sequenceId Message sequence ID.
	 * @param millis Execution time in server milliseconds.
	 * @param x Plane position X.
	 * @param y Plane position Y.
	 * @param degree Target rotation in degrees.
	 * @param speed Target speed.
	 * @param altitude Target altitude
	 */
	public void onPlaneState(final double playerId, final double planeId, final int sequenceId, long millis, float x, float y, float degree, float speed, float altitude) {
		// Plane states that arrive after game is cleared are dropped.
		if (game == null) {
			return;
		}
		Player player = this.game.findPlane(playerId);
		if (player == null) {
			if (this.logger.isLoggable(Level.WARNING)) {
				this.logger.warning("Player with ID " + playerId + " does not exist.");
			}
			return;
		}
		// The plane is looked up among the player's pendingOrders. A state for a plane not found
		// there skips the sequence check but is still queued.
		Unit plane = (Unit) Unit.findById(player.pendingOrders, planeId);
		if (plane != null) {
			// burstCount holds the highest sequence seen so far, and equal values pass. With
			// burstCount 7, sequence 6 is dropped, a repeated 7 is queued again, and 8 is queued
			// and raises burstCount to 8.
			if (plane.burstCount > sequenceId) {
				if (this.logger.isLoggable(Level.WARNING)) {
					this.logger.warning("Ignoring stale plane state (sequence ID " + sequenceId + " < " + plane.burstCount + ").");
				}
				return;
			}
			plane.burstCount = sequenceId;
		}
		Gdx.a.a("MultiplayerGameController.onPlaneState", "Queueing plane state (ID: " + planeId + ", sequence: " + sequenceId + ") to execute in " + (millis - (System.currentTimeMillis() + TimeBase.baseTime)) + " ms.");
		// The timeline runs the task at millis, a server time; the debug line above shows how far
		// ahead that is.
		this.timeline.schedule(millis, new PlaneStateTask(this, plane, sequenceId, x, y, degree, millis, speed, altitude));
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void onHeadingChange(final Unit plane, float heading) {
		// The gate checks the inherited focusPlane, not the plane argument, yet the rotation
		// request is sent for the argument.
		if (focusPlane != null && !focusPlane.active && !focusPlane.takingOff && !game.paused) {
			heading = MathUtils.h(heading * 1000) / (float) 1000;
			requestRotation(plane, heading);
			focusPlane.visible2 = false;
		}
	}

	@Override
	public void turnBy(final float angle) {
		// Only the first plane in pendingOrders is steered, with one request per frame. A heading
		// of 30 with angle 0.016 requests 30.016.
		if (game.player != null && game.player.pendingOrders.size() != 0) {
			Unit focusPlane = (Unit) game.player.pendingOrders.get(0);
			if (!focusPlane.active && !focusPlane.takingOff && !game.paused) {
				requestRotation(focusPlane, focusPlane.heading + angle);
				focusPlane.visible2 = false;
			}
		}
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void stop() {
		// No speed request is sent when there is no local player or the player has no plane.
		if (game.player == null || game.player.pendingOrders.size() == 0) {
			System.out.println("MultiplayerGameController.Not requesting new speed1");
			return;
		}
		Unit focusPlane = (Unit) game.player.pendingOrders.get(0);
		// The NS request carries true when maxSpeed differs from lift.
		boolean placement = (focusPlane.maxSpeed != focusPlane.lift);
		if (!focusPlane.active && !focusPlane.takingOff && !game.paused) {
			System.out.println("MultiplayerGameController.Requesting new speed");
			connection.send("NS", ++focusPlane.shotCount, focusPlane.planeId, placement);
		} else {
			System.out.println("MultiplayerGameController.Not requesting new speed2");
		}
	}

	public void onNewSpeed(final double planeId, long millis, final float speed) {
		System.out.println("MultiplayerGameController.onNewSpeed() received");
		// Only the plane id is passed on; no plane lookup happens before the task is scheduled.
		this.timeline.schedule(millis, new PlaneSpeedTask(this, planeId, speed));
	}

	public void startMatch() {
		if (matchStarted) {
			if (logger.isLoggable(Level.INFO)) {
				logger.info("Match already started.");
			}
			return;
		}
		matchStarted = true;
		DebugLog.log("MultiplayerGameController.assignFactions", "Assigning factions");

		/* Find the local player. */
		for (Player player : (List<Player>) this.game.planes) {
			if (player.id == this.game.localPlayerId) {
				this.game.player = player;
			}
		}
		for (Object player : this.game.planes) {
		}
		// lastUpdate is reset to local time before the first wave spawns.
		this.game.lastUpdate = System.currentTimeMillis();
		if (logger.isLoggable(Level.INFO)) {
			logger.info("Starting match.");
		}
		// Waves are spawned starting at 0, then the fleet state is refreshed, and only then does
		// edge redirection start.
		fleet.spawnWaves(game, 0);
		this.fleet.updateState(game);
		fleet.startEdgeRedirect(game);
	}

	/**
	 * Creates a team's headquarters at the given location.
	 */
	public void createHeadquarters(final int team, final int height, final float x, final float y, final float horizon) {
		if (logger.isLoggable(Level.INFO)) {
			logger.info("Creating headquarters (type " + height + ") for team " + team + " at <" + x + ", " + y + "> with launch direction of " + horizon + ".");
		}
		Sector payload = new Sector(team, x, y, height);
		// The height argument becomes the sector's type, and the launch direction is stored as its
		// rotation.
		payload.rotation = horizon;
		// Each headquarters gets one vehicle, created with 1. EdgePlaneRedirector reads the rear
		// point of the first vehicle in a sector.
		payload.addVehicle(Vehicle.create(payload, 1));
		this.game.exitZones.add(payload);
		// The fleet state is refreshed after exitZones changes, so it sees the new headquarters.
		this.fleet.updateState(game);
	}

	/**
	 * Sends weapon kill authorization to the server.
	 * @param projectile Projectile involved in collision.
	 * @param target Flag reported to the server.
	 */
	public void reportWeaponKilled(final Plane projectile, final boolean target) {
		short command = 9;
		int weaponClass = projectile.weaponClass;
		double missileId = projectile.planeId;
		int strength = target ? 1 : 0;
		// 18 bytes: leading byte 1, command byte, 4-byte weaponClass, 8-byte id and 4-byte flag
		// (1+1+4+8+4). ByteBuffer writes big-endian by default.
		ByteBuffer bb = ByteBuffer.allocate(18);
		bb.put((byte) 1);
		bb.put((byte) command);
		bb.putInt(weaponClass);
		bb.putDouble(missileId);
		bb.putInt(strength);
		this.connection.sendPacket(true, bb.array());
		System.out.println("MultiplayerGameController.reportWeaponKilled");
	}

	/**
	 * Sends plane heading to the server.
	 * @param heading Launch angle.
	 */
	public void sendHeading(final float heading) {
		connection.send("WH", heading);
	}

	@Override
	public void launchPlane(Unit plane, Vehicle runway) {
		{
			short command = 19;
			double planeId = plane.planeId;
			// 10 bytes: leading byte 1, command 19 and the 8-byte plane id.
			ByteBuffer bb = ByteBuffer.allocate(10);
			bb.put((byte) 1);
			bb.put((byte) command);
			bb.putDouble(planeId);
			this.connection.sendPacket(true, bb.array());
		}
		// plane.team indexes slotOccupied directly, so it must lie within the array's bounds.
		this.fleet.slotOccupied[plane.team] = true;
	}

	/**
	 * Schedules a task for the plane with the given ID.
	 * @param planeId ID of the plane.
	 * @param millis Execution time in server milliseconds.
	 */
	public void onPlaneDestroyed(double planeId, long millis) {
		// Only planes in ownedPlanes are looked up, and unknown ids are ignored.
		Unit plane = (Unit) Unit.findById(game.ownedPlanes, planeId);
		if (plane != null) {
			// The task runs at server time millis.
			this.timeline.schedule(millis, new PlaneLaunchTask(this, plane));
		}
	}

	/**
	 * Called by PlaneLaunchTask once the team's launch slot is free. Nothing more to do here: the
	 * spawn timers read slotOccupied themselves.
	 */
	public void onLaunchSlotFreed() {
	}

	public void scheduleReady(long millis) {
		GameStateWriter update = new GameStateWriter(connection);
		// The DelayedTask wraps the writer, receives millis as well, and runs at that server time.
		timeline.schedule(millis, new DelayedTask(this, update, millis));
	}

	public void onPlayerLeft(double playerId) {
		Player player = this.game.findPlane(playerId);
		// Unknown player ids are ignored. The player's planes are only flagged destroyed here; the
		// player itself is not removed.
		if (player != null) {
			this.notifier.addNotice(player.name + " has left the game!");
			Iterator i = player.pendingOrders.iterator();
			while (i.hasNext()) {
				((Plane) i.next()).destroyed = true;
			}
		}
	}

	/**
	 * Removes missile from play.
	 * @param missileId ID of the destroyed missile.
	 * @param weaponClass Weapon class of the destroyed missile.
	 */
	public void onNonPlayerWeaponKilled(double missileId, int weaponClass) {
		for (Plane missile : (List<Plane>) this.game.projectiles) {
			// A missile must match both weaponClass and id. The loop keeps going after a match, so
			// every matching entry goes to fleet.destroy.
			if (missile.weaponClass == weaponClass && missile.planeId == missileId) {
				fleet.destroy(missile, null);
				System.out.println("MultiplayerGameController.onNonPlayerWeaponKilled: Boat death successful.");
			}
		}
	}

	public void onPlayerAssigned(double playerId, int team, String model) {
		Player player = Player.findById(this.game.planes, playerId);
		if (player == null) {
			// A new player's upgrades are initialised from the current level; a known player only
			// gets its team updated.
			player = new Player(this.game, playerId, false, model, 3);
			UpgradeManager.initUpgrades(player, this.levelBuilder.level);
		}
		// A new player joins game.planes in its constructor. Its team is stored in deaths.
		player.deaths = team;

		if (this.logger.isLoggable(Level.INFO)) {
			this.logger.info("Player " + playerId + " assigned to team " + team + ".");
		}
	}

	/**
	 * Instantiates player plane.
	 */
	public void onPlaneCreated(double playerId, double planeId, int weaponClass, float maxSpeed, float posX, float posY, float angle, float maxTurn, float lift) {
		// Unknown player ids are ignored.
		Player player = Player.findById(this.game.planes, playerId);
		if (player != null) {
			for (Iterator iterator = player.pendingOrders.iterator(); iterator.hasNext();) {
				/* Verify that plane does not already exist. */
				if (((Plane) iterator.next()).planeId == planeId) {
					return;
				}
			}
			Unit plane = GameDirector.spawnPlane(player, maxSpeed, planeId, posX, posY, weaponClass, angle, maxTurn, lift, 25);
			if (this.logger.isLoggable(Level.INFO)) {
				this.logger.info("Created plane " + plane.planeId + " at position " + plane.position + ".");
			}
			plane.modifiers.add(new PositionBehavior());
			// The position cache is seeded with the current server time, the spawn position and
			// maxSpeed.
			plane.setCache(System.currentTimeMillis() + TimeBase.baseTime, posX, posY, maxSpeed);
		}
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void onUpgradeChosen(final Upgrade upgrade) {
		// This only sends the PR request; the upgrade changes locally when
		// onUpgradePurchaseApproved reports success.
		connection.send("PR", this.game.player.id, upgrade.type);
	}

	public void onUpgradePurchaseApproved(final double playerId, final int upgradeId, final int newLevel, final int newUnits, final boolean success) {
		logger.log(Level.INFO, "Approved: " + success);
		Player player = this.game.findPlane(playerId);
		// Expects a known player and upgrade id; both are used below without null checks.
		Upgrade upgrade = Upgrade.findById(player, upgradeId);
		if (success) {
			if (!upgrades.tryUpgrade(upgrade, false)) {
				System.out.println("Did not purchase upgrade, this should NEVER happen for implemented upgrades.");
			}
		}
		// Resync applies only to the local player, when kills or level differ from the server's
		// values. Level only moves up and kills is always overwritten. For example, with a local
		// level of 3 and a server level of 2, the level stays 3 but kills still takes newUnits.
		if ((player.kills != newUnits || upgrade.level != newLevel) && player.equals(this.game.player)) {
			System.out.println(System.nanoTime() + "  MessageHelper.onPurchasedApproved,ERROR! Upgrades out of sync :(");
			if (upgrade.level < newLevel) {
				upgrade.level = newLevel;
			}
			player.kills = newUnits;
			if (Settings.isDeveloper()) {
				this.notifier.addNotice("Credits were out of sync. Resynced.");
			}
		}
		// The store screen is refreshed only if it is the current screen and the approval is for
		// the local player.
		if (playerId == this.game.player.id) {
			Screen sz = MainGame.instance.d();
			if (sz != null && sz instanceof StoreScreen) {
				((StoreScreen) sz).refreshItems();
			}
		}
	}
}
