package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.game.core.behavior.Behavior;
import com.syrenix.game.core.behavior.FlightPath;
import com.syrenix.game.core.behavior.PositionBehavior;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.app.core.SoundManager;
import com.syrenix.arena.Bullet;
import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Scout;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.Steering;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;
import com.syrenix.timing.Updatable;

import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs one game's planes: spawning, per-tick updates, win/lose checks, damage and destruction.
 * Team 1 planes always go to the team1Planes list and every other team goes to team2Planes. Destroying
 * a plane must undo that.
 */
public class GameDirector {
	protected final Logger logger = LoggerFactory.getLoggerForObject(this, Level.FINER);
	
	/**
	 * Game level
	 */
	final GameController mode;
	
	/**
	 * New plane identifiers
	 */
	private int nextId;
	
	/**
	 * Repeating spawn timer
	 */
	public IntervalTimer edgeTimer;
	
	/**
	 * Occupancy flag for each slot
	 */
	public boolean[] slotOccupied = new boolean[]{ false, false, false };
	
	/**
	 * Per team, toggles between the two spawn positions of its sector
	 */
	private boolean slotAlternate[] = new boolean[]{ false, false };
	
	/*****************************************************************************
	 * Start the orchestration of planes for the specified game.
	 *****************************************************************************/
	public GameDirector(GameController mode) {
		this.mode = mode;
	}
	
	/*****************************************************************************
	 * Starts a repeating timer that runs an EdgePlaneRedirector every half 
	 * second.
	 *****************************************************************************/
	public final void startEdgeRedirect(World world) {
		// Calling this again schedules a second timer. The earlier one is not removed here.
		edgeTimer = new IntervalTimer(0.5F, true, new EdgePlaneRedirector(this, world));
		UpdateScheduler.add(edgeTimer);
	}
	
	/*****************************************************************************
	 * Create a unit for the specified player and register it with the player's
	 * world.
	 *****************************************************************************/
	public static Unit spawnPlane(Player player, float heading, double planeId, 
			float startX, float startY, int team, float speed, float maxTurn, float health, float damage) {
		
		// The team argument only chooses the list below (1 for team1Planes, anything else for
		// team2Planes). Callers pass the team number in it.
		Unit unit = new Unit(player.arena, planeId, new Vector2(startX, startY), team, speed, maxTurn, 150, 
				damage, 30.0F);
		unit.heading = heading;
		// Health and maxHealth start equal, so a new unit is at full health.
		unit.health = health;
		unit.maxHealth = health;
		
		// updateEntities removes the unit from these same lists when it is destroyed. Keep the two
		// in step.
		player.pendingOrders.add(unit);
		unit.owner = player;
		player.arena.projectiles.add(unit);
		player.arena.ownedPlanes.add(unit);
		
		if (team == 1) {
			player.arena.team1Planes.add(unit);
		} else {
			player.arena.team2Planes.add(unit);
		}
		
		GameManager.schedule(unit.updateTimer);
		
		unit.updateCache();
		return unit;
	}
	
	/*****************************************************************************
	 * Whether the plane is on the local player's side.
	 *****************************************************************************/
	public static boolean isOnSameSide(Plane plane) {
		// deaths is compared with a team number. The levels set it to 1 for the local player, so
		// here it works as the local team.
		return plane.world.player.deaths == plane.team;
	}
	// ********************************************************************************* Game Logic ***
	
	/*****************************************************************************
	 * Check each player for a win/lose state.
	 *****************************************************************************/
	public final synchronized void updateState(World g) {
		// Once an outcome is set, later calls change nothing. So the sound, achievements and
		// difficulty change happen at most once per outcome.
		if (g.player == null || g.outcome != null) {
			return;
		}		

		boolean friendlyDeath = false;
		boolean enemyDeath = false;
		
		// The flags only record which teams still have a plane in ownedPlanes. Destroyed
		// weaponClass 0 planes are dropped from it in updateEntities.
		for (Plane pl : g.ownedPlanes) {
			if (pl.team == 1) {
				friendlyDeath = true;
			} else {
				enemyDeath = true;
			}
		}

		// win means only team 1 planes are listed, and lose means only other teams are. Both or
		// neither leaves both flags false.
		boolean win = friendlyDeath && !enemyDeath;
		boolean lose = !friendlyDeath && enemyDeath;
		
		// True while the local player still has a plane that is not destroyed
		boolean canFly = false;
		for (Plane plane : g.player.pendingOrders) {
			if (!plane.destroyed) {
				canFly = true;
				break;
			}
		}
		
		if (win) {
			// The outcome is seen from the local side. If the local team is 2, a team-1-only list
			// is a defeat.
			if (g.player.deaths == 1) {
				g.outcome = true;
			} else {
				g.outcome = false;
			}
			playStateSound(g);
			
		} else if (lose) {
			if (g.player.deaths == 1) {
				g.outcome = false;
			} else {
				g.outcome = true;
			}
			playStateSound(g);
			
		} else if (mode != null && mode instanceof LandingLevel && !canFly) {
			g.outcome = false;
			playStateSound(g);
			lose = true;
		}
		
		// win adds 0.3 and lose adds -0.2. Variant 2 triples these to 0.9 and -0.6, and anything
		// else adds 0.
		float difficulty = 0;
		if (mode != null && mode instanceof BotGameController) {
			if (win) {
				difficulty = 0.3F;
			} else if (lose) {
				difficulty = -0.2F;
			}
			
			if (((BotGameController)mode).variant == 2) {
				difficulty *= 3;
			}
		}
		
		if (g.outcome != null) {
			if (mode.achievements != null) {
				mode.achievements.checkEnd();
			}
		}
		// This runs on every call that gets past the guard, even without an outcome. In that case
		// the difficulty added is 0, and no game over is marked seen.
		if (mode.mode != 3) {
			Settings.addDifficulty(difficulty);
			if (g.outcome != null)
				Settings.markFirstGameOverSeen();
		}
	}
	
	private static void playStateSound(World g) {
		// Boolean.equals accepts a null outcome, and then no sound plays.
		if (Boolean.TRUE.equals(g.outcome)) { // Victory!
			SoundManager.playEffectAtVolume(2, 0.6f);
		} else if (Boolean.FALSE.equals(g.outcome)) { // Defeat
			SoundManager.playEffect(3);
		}
	}
	
	/*****************************************************************************
	 * Steps any active planes and removes destroyed ones from the given world.
	 *****************************************************************************/
	public final void updateEntities(float delta, World g) {
		
		for (Plane plane : (List<Plane>) g.projectiles) {
			if (plane.destroyed) {
				// weaponClass chooses the extra list the wreck leaves. 0 is owned units, 1 is
				// bases, and 2 or 3 is cities, which also stops the Gunner's item timers.
				if (plane.weaponClass == 0) {
					if (plane.owner != null) {
						String message = plane.owner.name;
						message += "'s Plane Crashed into the ocean";
						
						// The crash notice is not shown in modes 2 and 4.
						if (mode != null && mode.mode != 2 && mode.mode != 4) {
							mode.notifier.addNotice(message);
						}

						plane.owner.pendingOrders.remove(plane);
					}
					
				} else if (plane.weaponClass == 1) {
					plane.world.bases.remove(plane);
					
				} else if (plane.weaponClass == 3 || plane.weaponClass == 2) {
					
					plane.world.cities.remove(plane);
					for (Updatable timer : (Set<Updatable>) ((Gunner)plane).activeItems) {
						UpdateScheduler.remove(timer);
					}
				}
				
				if (plane.team == 1) {
					plane.world.team1Planes.remove(plane);
				} else {
					plane.world.team2Planes.remove(plane);
				}

				UpdateScheduler.remove(plane.updateTimer);
				plane.modifiers.clear();

				g.projectiles.remove(plane);
				if (plane.weaponClass == 0) {
					System.out.println("Removing weapon from " + (plane.owner != null ? plane.owner.name : null) + " id:" + plane.planeId);
					g.ownedPlanes.remove(plane);
				}
				
			} else {
				// Only live planes run their modifiers.
				plane.updateModifiers(delta);
			}

		}
		updateParticles(delta, g);
	}
	
	/*****************************************************************************
	 * Moves bullets forward and removes those that outlived their life span.
	 *****************************************************************************/
	private static void updateParticles(float delta, World g) {
		for (Bullet event : (List<Bullet>) g.events) {
			// age grows by delta on each call. Starting from 0 with delta 0.5 and lifetime 2, it
			// moves five times and is removed on the sixth call.
			if (event.age > event.lifetime) {
				g.events.remove(event);
			} else {
				event.age += delta;
				Steering.moveForward(event.heading, event.maxSpeed, delta, event.position);
			}
		}
	}

	/*****************************************************************************
	 * Starts the repeating spawns for both teams, schedules the follow-up 
	 * launches and places two formations of planes, one per team.
	 *****************************************************************************/
	public final void spawnWaves(final World g, float difficulty) {
		// Paths 1 to 3 are for team 1 and 4 to 6 for team 2. Only index 0 is used here; the rest
		// go to the delayed launch tasks.
		FlightPath starboard[] = new FlightPath[]{
				new FlightPath(g, 1), new FlightPath(g, 2), new FlightPath(g, 3) 
		};
		
		FlightPath port[] = new FlightPath[]{ 
				new FlightPath(g, 4), new FlightPath(g, 5), new FlightPath(g, 6) 
		};
		
		scheduleSpawn(1, g.viewCenter, 0, starboard[0], g);
		// Only the team 2 stream gets difficulty, because spawnProjectile scales health only for
		// teams other than 1.
		scheduleSpawn(2, g.viewTarget, difficulty, port[0], g);
		
		// These one-shot timers fire once, after 1 s and after 2 s.
		UpdateScheduler.add(new IntervalTimer(1, false, new LaunchSecondaryOne(this, g, starboard, difficulty, port)));
		UpdateScheduler.add(new IntervalTimer(2, false, new LaunchSecondaryTwo(this, g, starboard, difficulty, port)));
		
		GameManager.schedule(new IntervalTimer(0.2f, true, new HoldingController(this, g)));
		
		int distance = 45;
		
		// The formations go into mode.game, not g. They share a world only when the caller passed
		// mode.game.
		World holding = mode.game;
		Vector2[] positions = new Vector2[2];
		// Formations are centred horizontally, 800 from the bottom and 800 from the top. For
		// example, cameraY 3000 gives 800 and 2200.
		positions[0] = new Vector2(holding.cameraX / 2, 800);
		positions[1] = new Vector2(holding.cameraX / 2, holding.cameraY - 800);

		Vector2 offset = new Vector2();
		
		for (int i=1; i<=2; i++) {
			Vector2 position = new Vector2(positions[i-1]);
			
			float rotation = i == 1 ? 90 : -90;
			// n runs from 1 to 9, so offsets grow from 45 to 405. That is 18 planes per team, none
			// using the alternating curved spawn.
			for (int n=1; n<10; n++) {
				// Place a pair of planes mirrored across the formation's center
				offset.a(distance*n, -distance*n * (i == 1 ? 1:-1));
				spawnProjectile(holding, i, position.c().c(offset), rotation, difficulty, new FlightPath(holding, (i == 1 ? 2:5)), false);
				offset.a(-offset.a, offset.b);
				spawnProjectile(holding, i, position.c().c(offset), rotation, difficulty, new FlightPath(holding, (i == 1 ? 2:5)), false);
			}
			
		}
	}
	
	/*****************************************************************************
	 * Spawns a plane of the given team at the specified location now and again 
	 * every 3 seconds.
	 * 
	 * @param followBehavior A behavior given to each spawned plane.
	 *****************************************************************************/
	public final void scheduleSpawn(int team, Vector2 position, float difficulty, Behavior followBehavior, World g) {
		// -135 is only a fallback; spawnAt uses the sector's rotation when the team has a route.
		final int angle = -135;
		
		spawnAt(team, position, angle, difficulty, followBehavior, g);
		// The first plane spawns immediately, then another every 3 s with the same arguments.
		UpdateScheduler.add(new IntervalTimer(3, true, new SpawnTask(this, team, position, difficulty, followBehavior, g)));
	}
	
	/*****************************************************************************
	 * Spawn a plane of the given team at the specified position and facing the
	 * specified direction in the given world instance.
	 *****************************************************************************/
	final void spawnAt(int team, Vector2 position, float rotation, float difficulty, Behavior followBehavior, World g) {
		Sector sector = g.findRoute(team);
		
		if (sector != null) {
			rotation = sector.rotation;
		}
		
		spawnProjectile(g, team, position, rotation, difficulty, followBehavior, true);
	}
	
	/*****************************************************************************
	 * Create and activate a single plane of the given team.
	 *****************************************************************************/
	public final void spawnProjectile(World g, int team,
			Vector2 position, float rotation, float difficulty, Behavior followBehavior, boolean curvePoints) {
		
		if (nextId > Integer.MAX_VALUE) {
			nextId = 0;
		}
		
		Scout result = null;
		
		Sector sector = g.findRoute(team);
		// Every Scout starts with the shared base bounty.
		int levelLimit = Scout.baseBounty;
		
		Vector2 start = position;
		if (sector != null) {
			
			// Team-1 sectors launch curved spawns from two alternating positions
			if (sector.team == 1 && curvePoints) {
				
				// The flag is read here and again for the landing slot below. It flips only after
				// both reads, so the spawn position and slot stay paired. team must be 1 or 2
				// here.
				if (slotAlternate[team-1]) {
					start = sector.getSpawnPosition(161);
				} else {
					start = sector.getSpawnPosition(141);
				}
			}
		}
		
		// nextId++ gives each Scout a new id.
		result = new Scout(g, nextId++, start, team, levelLimit, rotation);
		g.bases.add(result);	
		g.projectiles.add(result);

		if (team == 1) {
			g.team1Planes.add(result);
		} else {
			g.team2Planes.add(result);
			if (difficulty > 0) {
				// For example, maxHealth 100 with ratio 1.5 gives 150 and full health. A ratio of
				// 0 or less leaves health as built.
				result.maxHealth *= difficulty;
				result.health = result.maxHealth;
			}
		}

		result.waypoints.addBehavior(followBehavior);
		result.updateCache();
		
		GameManager.schedule(result.updateTimer);
		
		if (sector != null && sector.team == 1 && curvePoints) {
			// A flag of true gives slot 1 and false gives slot 2, matching the spawn position
			// chosen above.
			int slot = slotAlternate[team-1] ? 1:2;
			RunwayController.setupLandingPath(result, Vehicle.findVehicle(g, team, 2), sector, slot);
			slotAlternate[team-1] = !slotAlternate[team-1];
			// Curved spawns start at speed2 0, which HintCallback treats as not yet flying. Others
			// get 5000.
			result.speed2 = 0f;
		} else {
			result.modifiers.add(new PositionBehavior());
			result.modifiers.add(result.waypoints);
			result.waypoints.reset();
			result.speed2 = 5000;
		}
	}
	
	public final void scheduleRefresh(World g) {
		// Every 0.05 s, so 20 times a second.
		UpdateScheduler.add(new IntervalTimer(0.05F, true, new TurnTask(this, g)));
	}
	
	public final void scheduleReturn(World g, List friends, int slot) {
		// Every 0.2 s, so 5 times a second.
		UpdateScheduler.add(new IntervalTimer(0.2F, true, new SteeringTask(this, g, friends, slot)));
	}
	
	// ********************************************************************************** Messages ***

	/*****************************************************************************
	 * Handles a bullet hitting a plane: applies its damage and plays a hit 
	 * sound, quieter with distance from the local player's plane.
	 *****************************************************************************/
	public void onCollect(Plane plane, Bullet bullet) {
		// The bullet is removed before damage is applied, so it can hit only once.
		plane.world.events.remove(bullet);
		applyDamage(plane, bullet.damage, bullet.owner);
	
		World g = plane.world;
		// weaponClass 0 planes are treated as Units with an owner.
		if (g.player != null && plane.weaponClass == 0) {
			if (g.player.equals(((Unit)plane).owner)) {
				boolean death = plane.health <= 0;
				if (death && g.player.team == 3) {
					SoundManager.playEffect(1);
				} else {
					SoundManager.playRicochet(1);
				}
			} else if (g.player.pendingOrders.size() != 0) {
				Plane me = g.player.pendingOrders.get(0);
				Vector2 myPosition = new Vector2(me.position);
				Vector2 theirPosition = new Vector2(plane.position);
				float floatDistanceVolume = GeometryUtils.distance(myPosition, theirPosition);
				
				// Volume falls off linearly with distance from the local player's first plane: 0
				// gives 1, 75 gives 0.5, and 150 or more is silent.
				if (floatDistanceVolume < 150.0F) {
					SoundManager.playRicochet((150.0F - floatDistanceVolume) / 150.0F);
				}
			}
		}
	}

	/**
	 * Applies damage and destroys the plane when its health runs out.
	 */
	public void applyDamage(Plane destination, float damage, Plane shooter) {
		// A destroyed plane ignores further hits, so bounty and destroy apply once.
		if (destination.destroyed) {
			return;
		}
		destination.health -= damage;

		if (destination.health <= 0) {
			// shooter must not be null. Its owner's kills grows by bounty, not by one, and
			// HintCallback checks it against 100 as credits.
			Player shooterOwner = shooter.owner;
			if (shooterOwner != null) {
				shooterOwner.kills += destination.bounty;
				shooterOwner.history.add(destination.bounty);
			}
			destroy(destination, shooter);
		}
	}

	/**
	 * Marks the plane as destroyed and records its position in the world's 
	 * message list.
	 */
	public void destroy(Plane plane, Plane attacker) {
		plane.destroyed = true;
		// These entries go to mode.game, not plane.world.
		mode.game.pendingExplosions.add(plane.position);
		if (plane.weaponClass == 2) {
			mode.game.pendingExplosions.add(new Vector2(50, 0).b(((Gunner)plane).shotOffsetX).c(plane.position));
			mode.game.pendingExplosions.add(new Vector2(50, 0).b(((Gunner)plane).shotOffsetX - 180).c(plane.position));
		}
		if (mode.achievements != null) {
			mode.achievements.checkShot(plane, attacker);
		}
	}

}
