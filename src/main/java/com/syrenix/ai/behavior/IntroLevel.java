package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.game.core.behavior.MotionBehavior;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stage with an enlarged world, a local plane, an opposing plane and 
 * continuous spawning.
 */
public class IntroLevel extends AbstractStage {
	private static Logger log = LoggerFactory.getLogger(IntroLevel.class.getName(), Level.INFO);
	private float spawnDelay = 0;

	public IntroLevel(World game) {
		super(game);
		// Enlarge the world by half in both directions
		game.cameraY *= 1.5f;
		game.cameraX *= 1.5f;
		game.viewTarget = new Vector2(game.cameraX, game.cameraY).b(game.viewCenter);
	}

	@Override public final void onTick() {
		float halfX = game.cameraX / 2;
		float halfY = game.cameraY / 2;

        Unit myUnit = spawnIntroPlane(game.player, spawnDelay, 1, halfX, halfY, 1, 70);
        myUnit.modifiers.add(new MotionBehavior());
        myUnit.updateCache();
        spawnIntroPlane(new Player(game, 62d, true, "NoName", 2), spawnDelay, 2, 0, 0, 2, 0);

        fleet.spawnWaves(game, 0f);
        fleet.startEdgeRedirect(game);
	}

	@Override public final void start() {
        // deaths 1 makes team 1 the local side. kills 1000 is enough to pass HintCallback's credit
        // check.
        game.player = new Player(game, 1.0d, false, "NoName", 1);
        game.player.deaths = 1;
    	game.player.kills = 1000;
    	
    	onTick();
	}
	
	private Unit spawnIntroPlane(Player owner, float animationSpeed, int planeId, 
			float startX, float startY, int team, int followDistance) {
		// planeId and team go to the parameters of those names (team chooses the list), and
		// followDistance goes to speed.
		Unit result = GameDirector.spawnPlane(owner, animationSpeed, planeId, startX, startY, team, followDistance, 
				90.0F, 1000f, 25.0F);

    	game.ownedPlanes.add(result);
		return result;
	}
}
