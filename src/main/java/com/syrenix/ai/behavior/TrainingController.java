/*
 * Training scene on a SkirmishArena that the constructor initializes at once. start creates the
 * local player with 1000 kills plus two more team-2 players, and spawns three planes at the camera
 * centre. It then registers three repeating timers: OrbitTask every 0.01 s, CopyTask every 3 s and
 * CenterResetTask every 18 s. Upgrades are applied without a cost check.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Player;
import com.syrenix.arena.SkirmishArena;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.game.core.behavior.MotionBehavior;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.UpdateScheduler;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TrainingController
        extends LandingLevel {

    public static final Logger LOG = LoggerFactory.getLogger(TrainingController.class.getName(), Level.INFO);
    float elapsed;
    private Player enemyTeam;
    private float spawnX;

    public TrainingController(World world) {
        super(world, 0, 0);
        initialize(new SkirmishArena(world));
        spawnX = 0.0F;
    }

    @Override
    public final void start() {
        game.player = new Player(game, 1.0, false, "NoName", 1);
        game.player.deaths = 1;
        enemyTeam = new Player(game, 123D, true, "NoName", 2);
        enemyTeam.deaths = 2;
        // Kills pay for upgrades, because tryUpgrade subtracts each cost from them even when the
        // cost check is off.
        game.player.kills = 1000;
        float f2 = game.cameraX / 2.0F;
        float f3 = game.cameraY / 2.0F;
        Unit player = spawnPlane(game.player, spawnX, 1, f2, f3, 0);
        player.health = -1F;
        Player player1 = new Player(game, 1D, true, "NoName", 2);
        // Both target planes belong to player1, not to enemyTeam; unit2 also gets a
        // MotionBehavior, and its team is set to 2 after spawning.
        Unit unit1 = spawnPlane(player1, spawnX, 2, f2, f3, 70);
        unit1.setTargetHeading(180F);
        Unit unit2 = spawnPlane(player1, spawnX, 3, f2, f3, 70);
        unit2.modifiers.add(new MotionBehavior());
        unit2.setTargetHeading(180F);
        unit2.team = 2;
        UpdateScheduler.add(new IntervalTimer(0.01F, true,
                new OrbitTask(this, player, unit1)));
        UpdateScheduler.add(new IntervalTimer(3F, true,
                new CopyTask(this, player, unit1, unit2)));
        UpdateScheduler.add(new IntervalTimer(18F, true,
                new CenterResetTask(this, player, unit1, unit2)));
    }

    @Override
    public final void onUpgradeChosen(Upgrade upgrade) {
        // false skips the cost check, but the cost is still deducted and a -1 duration still
        // blocks the upgrade.
        upgrades.tryUpgrade((Upgrade) game.player.scores.get(upgrade.type), false);
    }

    /**
     * Every plane spawned here also goes into ownedPlanes, which cleanup clears.
     */
    private Unit spawnPlane(Player player, float f,int i, float f1, float f2,int i1) {
        Unit plane = GameDirector.spawnPlane(player, f, i, f1, f2, 1, i1, 90F, 1000F, 25F);
        game.ownedPlanes.add(plane);
        return plane;
    }
}
