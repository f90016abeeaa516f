/*
 * Holds the current World and GameController and exposes them through the static instance, so
 * static helpers can reach the player without a reference. start() publishes this object as
 * instance and starts the controller; the static getters dereference instance, so they need
 * start() to have run first. dispose() runs one last approaches update, clears the
 * UpdateScheduler, cleans up the controller and drops both references.
 */
package com.syrenix.a.a.core;

import com.syrenix.ai.behavior.GameController;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Player;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.timing.Updatable;
import com.syrenix.timing.UpdateScheduler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GameManager
{
    private static Logger logger;
    public World context;
    public GameController screen;
    public static GameManager instance;
    public int fps;

    public GameManager(World context)
    {
        // A null world is replaced by a fresh World, so context is non-null until dispose() clears
        // it.
        if (context == null)
            this.context = new World();
        else
            this.context = context;
    }

    public static Player getPlayer()
    {
        return instance.context.player;
    }

    public static Plane getLocalPlayerPlane()
    {
        Player upgrades = getPlayer();
        // Null when the player has no pending orders; otherwise the first entry.
        return upgrades.pendingOrders.size() != 0 ? upgrades.pendingOrders.get(0) : null;
    }

    public static boolean isLocalPlayerPlane(Unit object)
    {
        // This compares references: it is true only when the unit's owner is the very Player
        // object held by the current world.
        return object.owner == getPlayer();
    }

    /**
     * Hidden planes (visible cleared) are left off the radar.
     */
    public static boolean isHidden(Unit object)
    {
        return !object.visible;
    }

    public final void start(GameController screen)
    {
        if (logger.isLoggable(Level.CONFIG))
            logger.config("Starting with " + screen.getClass().getSimpleName() + ".");
        
        // instance is set before screen.start(), so code run from the controller's start() can
        // already use the static getters.
        instance = this;
        this.screen = screen;
        this.screen.start();
    }

    public static void schedule(Updatable que)
    {
        UpdateScheduler.add(que);
    }

    /**
     * Updates the approaches once more before the updaters and controller are cleared. Nulling screen
     * makes a second call, and refresh(), do nothing.
     */
    public final void dispose()
    {
        if (screen != null)
        {
            screen.approaches.updateApproaches(context);
            UpdateScheduler.clear();
            screen.cleanup();
            screen = null;
            context = null;
        }
    }

    public final void refresh()
    {
        if (screen != null && screen.approaches != null)
            screen.approaches.updateApproaches(context);
    }

    static
    {
        logger = LoggerFactory.getLogger(GameManager.class.getName(), Level.INFO);
    }
}
