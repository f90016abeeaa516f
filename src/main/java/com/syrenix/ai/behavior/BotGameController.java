/*
 * Runs a match against nine named bots on a ZoneArena. The constructor stops the world from
 * running. start initializes the shared helpers and sets difficulty from the variant. It then
 * creates the players, builds the level, and spawns and schedules the fleet and the runway timers.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.syrenix.arena.Player;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.World;
import com.syrenix.arena.ZoneArena;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BotGameController
        extends LandingLevel {

    public BotGameController(World world, int i) {
        super(world, i, 1);
        world.running = false;
    }

    private void setupTeams() {
        game.player = new Player(game, 1.0, false, "You", 1);
        game.player.kills = 0;
        String[] botNames = {
                "Mary", "Donna", "Bonnie", "Lori", "Franko",
                "Timmy", "Carl", "Russ", "Michael"
        };
        // Bots get a numeric argument that starts at 20 and rises by one, so the nine names take
        // 20 to 28, all on team 2; the loop stops when k reaches the array length.
        int i = 20;
        String[] names = botNames;
        int j = names.length;
        int k = 0;
        do {
            if (k >= j)
                break;
            String s = names[k];
            new Player(game, i, true, s, 2);
            i++;
            k++;
        } while (true);
    }

    @Override
    public final void cleanup() {
        super.cleanup();
    }

    @Override
    public final void start() {
        ZoneArena arena = new ZoneArena(game);
        super.initialize(arena);
        float f;
        // Variant 2 adds 2.5 to the setting and variant 1 adds 1.0; any other variant ignores the
        // setting and uses 0. Example: a setting of 1.3 with variant 2 gives 3.8.
        switch (variant) {
            case 2:
                f = Settings.getDifficulty() + 2.5F;
                break;
            case 1:
                f = Settings.getDifficulty() + 1.0F;
                break;
            default:
                f = 0.0F;
                break;
        }
        game.difficulty = f;
        notifier.addNotice((new StringBuilder()).append("Difficulty set to ").append(MathUtils.i(game.difficulty * 10F) / 10F).append(".").toString());
        // The players must exist before the fleet spawns and before the player's pending orders
        // are read below.
        setupTeams();
        levelBuilder.setupLevel(arena, false);
        fleet.spawnWaves(game, game.difficulty);
        fleet.scheduleRefresh(game);
        // Every owned plane except the player's first pending order is scheduled to return.
        List list = new CopyOnWriteArrayList<>();
        list.addAll(game.ownedPlanes);
        list.remove(game.player.pendingOrders.get(0));
        fleet.scheduleReturn(game, list, 0);
        planeCoordinator.startApproachTimer(game);
        planeCoordinator.startClearTimer(game);
        fleet.startEdgeRedirect(game);
    }

    @Override
    public final void onUpgradeChosen(Upgrade upgrade) {
        // Uses the player's own upgrade of the chosen type; the cost check is skipped in debug.
        upgrades.tryUpgrade((Upgrade) game.player.scores.get(upgrade.type), !Settings.isDebug());
    }
}
