package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.game.core.behavior.PositionBehavior;
import com.syrenix.arena.Player;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/*****************************************************************************
 * Stage with a single landing zone and one plane for the local player.
 *****************************************************************************/
public final class OpeningLevel extends AbstractStage {
	private Logger log = LoggerFactory.getLoggerForObject(this, Level.FINER);
	private float elapsed = 0;
	
	public OpeningLevel(World game) {
		super(game);
	}
	
	/*****************************************************************************
	 * Adds a landing zone with its vehicle, creates the local player and its 
	 * plane, then checks the game state.
	 *****************************************************************************/
	@Override 
	public final void start() {
		Vehicle vehicle;
		float startX = game.cameraX / 2;
		int startY =  250;
		Vector2 begin = new Vector2(startX - 84, 318);
        // A team 1 sector makes spawnProjectile use curved spawns for team 1 here.
        Sector sector = new Sector(1, startX, startY, 1);
        sector.rotation = 45f;
        vehicle = new Vehicle(begin, 450, 56f, 45f, 1, sector);
        // Only the trailing vehicle is added to the sector; the first one just builds it.
        vehicle = vehicle.createTrailing();
        if (log.isLoggable(Level.FINE)) {
        	log.fine("Start position 1: " + game.viewCenter);
        }
        sector.addVehicle(vehicle);

        game.exitZones.add(sector);

		game.player = new Player(game, 1.0d, false, "NoName", 1);
		// deaths 1 makes team 1 the local side for updateState and isOnSameSide.
		game.player.deaths = 1;
		float startX2 = game.cameraX / 2 + 100;
		int animationSpeed = 160;
		int landSpeed = 60;
		int speed = 1000;
		int damageBase = 25;
		// The arguments map by position: elapsed goes to heading, 160 to speed, 60 to
		// maxTurn, 1000 to health and 25 to damage.
		Unit unit = GameDirector.spawnPlane(game.player, elapsed, 1, startX2, 825, 1, 
				animationSpeed, landSpeed, speed, damageBase);
		// speed2 5000 lets HintCallback show hints for this plane.
		unit.speed2 = 5000;
        if (game.player.equals(game.player)) {
        	unit.updateCache();
        	unit.modifiers.add(new PositionBehavior());
        }
        game.ownedPlanes.add(unit);
		
		fleet.updateState(game);
	}
}
