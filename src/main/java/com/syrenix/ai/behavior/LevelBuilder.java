/*
 * Sets up an arena in one pass: camera size and view points, optional player plane spawning,
 * stationary gunners for teams 1 and 2 at the arena's spawn points, one sector per team holding
 * kind 1 and kind 2 vehicles, then starting positions for planes already owned in the match, which
 * need those sectors. Non-skirmish arenas also get a repeating reset timer.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.game.core.behavior.AccelerateBehavior;
import com.syrenix.game.core.behavior.PositionBehavior;
import com.syrenix.game.core.behavior.TakeoffBehavior;
import com.syrenix.arena.Arena;
import com.syrenix.arena.SkirmishArena;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LevelBuilder {
	public Arena level;
	
	private Logger logger = LoggerFactory.getLoggerForObject(this, Level.WARNING);
	
	private final GameController controller;
	
	public LevelBuilder(GameController controller) {
		this.controller = controller;
	}
	
	public final void setupLevel(Arena test, boolean restoring) {
		level = test;
		
		// The camera extent is the arena size; view centre and target are team 1's and team 2's
		// headquarters.
		controller.game.cameraX = level.getWidth();
		controller.game.cameraY = level.getHeight();
		controller.game.viewCenter = level.getHeadquartersPosition(1);
		controller.game.viewTarget = level.getHeadquartersPosition(2);
		
		// Players are spawned only on a fresh start and only when the controller mode is not 2;
		// restoring keeps whatever planes already exist.
		if (!restoring) {
			if (controller.mode != 2) {
				// Alternates 1, 2, 1, 2 over the player list and stores it in each player's deaths
				// field, which spawnPlane then receives; three players get 1, 2, 1.
				int bracket = 0;
				for(Player player: (List<Player>) level.getMatch().planes) {
					bracket++;
					if (bracket > 2)
						bracket = 1;
					
					player.deaths = bracket;
				}
				
				int index = 1;
				// index counts players from 1 and is passed to spawnPlane; each spawned plane gets
				// a PositionBehavior and each player its upgrades.
				for(Player player: (List<Player>) level.getMatch().planes) {			
					GameDirector.spawnPlane(player, 0, index, 0, 0, player.deaths, level.getPlaneSpeed(player), level.getPlaneTurnRate(), level.getPlaneHealth(player), Arena.getBulletDamage(player)).modifiers.add(new PositionBehavior());
					UpgradeManager.initUpgrades(player, level);
					
					index++;
				}
			}
		}
		
		int[] teams = new int[] { 1, 2 };
		for(int teamIndex = 0; teamIndex < teams.length; teamIndex++) {
			int team = teams[teamIndex];
			float multiplayerBonus = level.getMatch().difficulty;
			// Team 2 uses 225 and team 1 uses 45; this value sets each gunner's shot offset base
			// and heading below.
			float defensePower = team == 2 ? 225 : 45;
			
			Vector2[] points =level.getSpawnPoints(team);
			Vector2 headquarters = level.getHeadquartersPosition(team);
			Vector2 corner = new Vector2(level.getWidth(), level.getHeight());
			float headquartersDistance = corner.b() / 3;
			
			if (points != null && points.length > 0) {
				for(int index = 0; index < points.length; index++) {
					Vector2 point = points[index];
					
					// Place a gunner at the spawn point.
					Gunner gunner = new Gunner(level.getMatch(), point.a, point.b, team);
					level.getMatch().projectiles.add(gunner);
					level.getMatch().cities.add(gunner);
	
					gunner.maxTurn = 180;
					gunner.maxSpeed = 0;
					gunner.lift = gunner.maxSpeed;
					gunner.health = 5000;
					gunner.maxHealth = gunner.health;
					if (team == 1) {
						level.getMatch().team1Planes.add(gunner);
						gunner.shotOffsetX = gunner.shotOffsetY = 90;
					}
					else {
						level.getMatch().team2Planes.add(gunner);
						gunner.shotOffsetX = gunner.shotOffsetY = -90;
						
						if (multiplayerBonus > 0) {
							// Only team 2 gunners are scaled by a positive difficulty, and this
							// runs before the distance scaling. For example, 5000 with a bonus of
							// 2 becomes 10000.
							gunner.maxHealth = gunner.maxHealth * multiplayerBonus;
							gunner.health = gunner.maxHealth;
						}
					}
					
					gunner.modifiers.clear();
					gunner.modifiers.add(new AccelerateBehavior(level.getMatch()));
					IntervalTimer timer = new IntervalTimer(0.3f, true, new AimTask(controller.fleet, gunner));
					GameManager.schedule(timer);
					gunner.activeItems.add(timer);
					// Both shot offsets end as MathUtils.c() plus defensePower, replacing the 90
					// or -90 set in the team branch above.
					gunner.shotOffsetX = MathUtils.c() + defensePower;
					gunner.heading = defensePower;
					gunner.shotOffsetY = gunner.shotOffsetX;
					// Health scales by 1 minus the ratio of point.d(headquarters) to
					// headquartersDistance, ratio capped at 0.95: a ratio of 0.4 turns 5000 into
					// 3000, and 0.95 or more leaves 250. For team 2 this follows the difficulty
					// scaling.
					float healthPower = 1 - Math.min(0.95f, point.d(headquarters) / headquartersDistance);
					gunner.maxHealth = gunner.maxHealth * healthPower;
					gunner.health = gunner.maxHealth;
					// Team 1 gunners get ids 1, 2, 3, ... and team 2 gets 2, 4, 6, ..., so team
					// 1's second gunner and team 2's first both get 2.
					gunner.planeId = (index + 1) * (teamIndex + 1);
				}
			}
		}
	
		for(int index = 1; index <= 2; index++) {
			Vector2 position = level.getHeadquartersPosition(index);
			if (position == null) {	
				position = new Vector2(level.getWidth() / 2f, level.getHeight() / 2f);
				logger.log(Level.WARNING, "No headquarters position, using middle of screen.");
			}
			
			Sector zone = new Sector(index, position.a, position.b, level.getMaxPlayers());
			zone.rotation = level.getLaunchAngle(index);
			// Kind 1 is the vehicle RunwayController looks up for landings; kind 2 is the one used
			// below for starting positions and by ApproachController for launches.
			zone.addVehicle(Vehicle.create(zone, 1));
			zone.addVehicle(Vehicle.create(zone, 2));
			level.getMatch().exitZones.add(zone);
		}
	
		for(int index = 1; index <= 2; index++) {
			Sector zone = null;
			for(Sector currentZone: level.getMatch().exitZones) {
				if (currentZone.index == index) {
					zone = currentZone;
					break;
				}
			}
	
			if (zone != null) {
				// Set the team's plane starting positions and headings based on the runway.
				Vector2 runwayPosition = Sector.toWorldPosition(zone, 318, 149);
				Vehicle runway = Vehicle.findVehicle(controller.game, zone.index, 2);
	
				int count = 0;
				Array<Unit> planesOnScreen = new Array<Unit>();
				// Planes are picked by their own team field, but where each is placed depends on
				// its owner's team.
				for(Plane plane: level.getMatch().ownedPlanes) {
					if (plane.team == index) {
						planesOnScreen.add((Unit) plane);
					}
				}
				
				for(Unit plane: planesOnScreen) {
					// Owner team 1 planes sit stopped at sector point (318, 149), face opposite
					// the runway angle and get setupLandingPath's three-point route, which also
					// marks them as taking off.
					if (plane.owner.team == 1) {
						plane.position.a(runwayPosition);
						plane.heading = runway.angle + 180;
						plane.speed2 = 0;
						plane.maxSpeed = 0;
						RunwayController.setupLandingPath(plane, runway, zone, 0);
						if (!plane.takingOff) {
							plane.takingOff = true;
							plane.aimAt(runway.getPointAtFraction(5));
							plane.modifiers.clear();
							plane.modifiers.add(new TakeoffBehavior(plane));
						}
					}
					else if (plane.owner.team == 3) {
						// count rises for every plane of this team whichever branch it took, so
						// each earlier plane adds 100: owner team 3 starts at a quarter of the
						// runway length, others at -2000, e.g. the fourth plane at -1700.
						plane.position.a(runway.getPointAtDistance(0.25f * runway.getLength() + 100 * count));
						plane.heading = runway.angle;
					}
					else {
						plane.position.a(runway.getPointAtDistance(-2000 + 100 * count));
						plane.heading = runway.angle;
					}
	
					if (logger.isLoggable(Level.INFO))
						logger.info("Setting plane " + plane.planeId + " starting position to " + plane.position + ".");
					
					plane.updateCache();
					
					count++;
				}
			}
		}
		
		// Skirmish arenas get no ResetStateAction; others run it every 2 seconds.
		if (!(level instanceof SkirmishArena)) {
			IntervalTimer timer = new IntervalTimer(2f, true, new ResetStateAction(controller.fleet, controller.game));
			UpdateScheduler.add(timer);
		}	
	}
}
