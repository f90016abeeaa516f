/*
 * Base for the game modes; it holds the world and a mode number. initialize builds the shared
 * helpers and registers the hint timer and the update task with UpdateScheduler. update steps the
 * fleet's entities and then rebuilds the collision grid. Modes 3 and 4 get no fleet, and mode 4
 * also gets no achievements, notifier or hint timer, so code using those fields checks them for
 * null. cleanup unregisters the timers, detaches pending-order planes, players and upgrades from
 * the world, and then drops the world, so it must run after initialize.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Arena;
import com.syrenix.arena.Player;
import com.syrenix.arena.Plane;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Upgrade;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.a.a.core.DebugLog;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.Updatable;
import com.syrenix.timing.UpdateScheduler;
import com.syrenix.net.CollisionGrid;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.game.scheduling.DelayedTaskScheduler;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class GameController {

    public GameController(final World game1, int mode) {
        log = LoggerFactory.getLoggerForObject(this, Level.FINE);
        game = game1;
        this.mode = mode;
    }

    public abstract void turnBy(float angle);

    public abstract void onUpgradeChosen(Upgrade upgrade);

    public abstract void onHeadingChange(Unit plane, float heading);

    public abstract void start();

    public abstract void stop();

    public final void initialize(Arena arena) {
        // The camera fields take the arena's width and height.
        game.cameraX = arena.getWidth();
        game.cameraY = arena.getHeight();
        levelBuilder = new LevelBuilder(this);
        planeCoordinator = new RunwayController(this);
        // update and launchPlane dereference fleet, so they rely on a mode other than 3 and 4.
        if (mode != 3 && mode != 4)
            fleet = new GameDirector(this);
        approaches = new ApproachController(this);
        collisionGrid = new CollisionGrid(this, arena);
        upgrades = new UpgradeManager(this);
        timeline = new DelayedTaskScheduler();
        if (mode != 4) {
            achievements = new AchievementTracker(this);
            notifier = new EventLog();
            hintTimer = new IntervalTimer(5F, true, new HintCallback(this));
            UpdateScheduler.add(hintTimer);
        }
        // The update task is registered in every mode and is the first thing cleanup removes.
        timeSource = new UpdateTask(this);
        UpdateScheduler.add(timeSource);
    }

    /**
     * Timers are removed before the world is dismantled; modes 3 and 4 may have no fleet.
     */
    public void cleanup() {
        UpdateScheduler.remove(timeSource);
        UpdateScheduler.remove(hintTimer);
        planeCoordinator.cancelTimers();
        approaches.stop();
        GameDirector director = fleet;
        // fleet and its edge timer may both be null, so each is checked before removal.
        if (director != null && director.edgeTimer != null)
            UpdateScheduler.remove(director.edgeTimer);
        if (achievements != null) {

            achievements.reset();
        }
        if (notifier != null)
            UpdateScheduler.remove(notifier.timer);
        // Entries in game.planes are cast to Player. Each of their pending-order planes loses its
        // owner, modifiers, update timer and world before the lists are cleared.
        for (final Iterator iterator = game.planes.iterator(); iterator.hasNext(); ) {
            Player player1 = (Player) iterator.next();
            Plane plane;
            for (Iterator i = player1.pendingOrders.iterator(); i.hasNext(); ) {
                plane = (Plane) i.next();
                plane.owner = null;
                plane.modifiers.clear();
                UpdateScheduler.remove(plane.updateTimer);
                plane.world = null;
            }

            player1.pendingOrders.clear();
            player1.arena = null;
            Upgrade upgrade;
            for (Iterator iterator2 = player1.scores.values().iterator(); iterator2.hasNext(); ) {
                upgrade = (Upgrade) iterator2.next();
                upgrade.world = null;
            }

            player1.scores.clear();
        }

        // Projectiles that have a timer get it removed from UpdateScheduler and nulled.
        for (Iterator iterator1 = game.projectiles.iterator(); iterator1.hasNext(); ) {
            Plane plane1 = (Plane) iterator1.next();
            if (plane1.updateTimer != null) {
                UpdateScheduler.remove(plane1.updateTimer);
                plane1.updateTimer = null;
            }
            plane1.modifiers.clear();
        }

        game.planes.clear();
        game.ownedPlanes.clear();
        game.projectiles.clear();
        game.team1Planes.clear();
        game.team2Planes.clear();
        game.exitZones.clear();
        if (game.player != null) {
            game.player.kills = 0;
            game.player.scores.clear();
            game.player = null;
        }
        // The spawn distance is reset to -1 and the world reference is dropped, so the controller
        // no longer reaches the world.
        game.spawnDistance = -1D;
        game = null;
        DebugLog.log("Pathfighter", "cleanup");
    }

    public final void update(float delta) {
        fleet.updateEntities(delta, game);
        collisionGrid.rebuild();
    }

    public void launchPlane(Unit plane, Vehicle target) {
        fleet.slotOccupied[plane.team] = true;
        // Both tasks are timed from the current time plus TimeBase.baseTime. With that sum T,
        // ReloadTask runs at T+1000 and ClearSlotTask at T+2000, so the reload is scheduled before
        // the slot is cleared.
        timeline.schedule(System.currentTimeMillis() + TimeBase.baseTime + 1000L,
                new ReloadTask(this, plane, target));
        timeline.schedule(System.currentTimeMillis() + TimeBase.baseTime + 2000L,
                new ClearSlotTask(this, plane));
    }

    protected RunwayController planeCoordinator;
    public Unit focusPlane;
    public ApproachController approaches;
    public int mode;
    public GameDirector fleet;
    public UpgradeManager upgrades;
    public World game;
    public LevelBuilder levelBuilder;
    public AchievementTracker achievements;
    public EventLog notifier;
    public DelayedTaskScheduler timeline;
    private IntervalTimer hintTimer;
    private CollisionGrid collisionGrid;
    private Updatable timeSource;
    private Logger log;
}
