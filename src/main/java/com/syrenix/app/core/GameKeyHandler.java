/*
 * Turns key presses into game actions for a GameScreen: keyDown handles the menu, mute, debug,
 * zoom and player respawn keys. keyUp handles test keys that change the local player's health,
 * time, units and kills, and these run only when the logger accepts INFO. Both methods return true
 * when the key code matched a case and false otherwise, so unmatched keys stay unhandled. Zoom and
 * mute changes are reported through the notifier of the current GameManager screen.
 */
package com.syrenix.app.core;

import com.badlogic.gdx.InputAdapter;
import com.syrenix.game.screen.GameScreen;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.timing.UpdateScheduler;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Sector;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class GameKeyHandler extends InputAdapter
{
   private Logger log = LoggerFactory.getLoggerForObject(this, Level.FINE);
   private final GameScreen gameScreen;

   public GameKeyHandler(final GameScreen gameScreen)
   {
      this.gameScreen = gameScreen;
   }

   @Override
   public final boolean keyDown(final int keycode)
   {
      // Starts true and only the default branch clears it, so any listed key code counts as
      // consumed.
      boolean handled = true;

      switch (keycode)
      {
         case 4:
         case 67:
         case 82:
         case 131:
            GameScreen.showGameMenu();
            break;

         case 41:
            final String toastMessage;
            // toggleMute returns the state after flipping, so true means sound was just muted.
            if (SoundManager.toggleMute())
            {
               toastMessage = "Muted";
            }
            else
            {
               toastMessage = "Unmuted";
            }

            GameManager.instance.screen.notifier.addNotice(toastMessage);
            break;

         case 48:
         {
            Settings.setDebug(!Settings.isDebug());
            break;
         }
         case 55:
         {
            adjustZoom(-0.1f);
            break;
         }
         case 56:
         {
            adjustZoom(0.1f);

            break;
         }

         case 40:
            final World world = gameScreen.world;

            // The first pending order is taken as the player's plane; the list must hold at least
            // one entry or get(0) throws.
            final Unit plane = (Unit) world.player.pendingOrders.get(0);

            // Only an inactive plane is moved; for an active plane this key does nothing but still
            // reports handled.
            if (!plane.active)
            {
               // Move the player to the first vehicle of its team's sector.
               for (final Sector sector : world.exitZones)
               {
                  if (sector.index == plane.team)
                  {
                     // Takes the first vehicle the sector's collection yields; the sector must
                     // hold at least one or next() throws.
                     final Vehicle v = (Vehicle) sector.getVehicles().iterator().next();
                     // The player takes both position and heading from the vehicle before
                     // updateCache() is called.
                     plane.position = v.getRearPoint();
                     plane.heading = v.angle;
                     plane.updateCache();
                     break;
                  }
               }
            }
            break;

         default:
            handled = false;
      }

      return handled;
   }

   @Override
   public final boolean keyUp(final int keycode)
   {
      boolean handled = true;

      // This key code returns true before the player check, so it is consumed even when no player
      // exists.
      if (keycode == 4)
      {
         return handled;
      }

      // Without a player there is no list to act on, so every other key is reported unhandled.
      if (GameManager.getPlayer() == null)
      {
         return false;
      }

      final List<Plane> planes = GameManager.getPlayer().pendingOrders;

      switch (keycode)
      {
         case 38:
            if (log.isLoggable(Level.INFO))
            {
               for (final Plane plane : planes)
               {
                  // Each press lowers every pending plane's health by a tenth of its maxHealth;
                  // with maxHealth 200, health drops by 20.
                  plane.health = (float) (plane.health - 0.10 * plane.maxHealth);
               }
            }
            break;

         case 36:
            if (log.isLoggable(Level.INFO))
            {
               for (final Plane plane : planes)
               {
                  plane.health = (float) (plane.health + 0.10 * plane.maxHealth);
               }
            }
            break;

         case 45:
            if (log.isLoggable(Level.INFO))
            {
               // Runs one scheduler update of 0.5 and then pushes TimeBase.baseTime forward by 300
               // (5 × 60).
               UpdateScheduler.update(0.5f);
               TimeBase.baseTime += 5 * 60;
            }
            break;

         case 49:
            if (log.isLoggable(Level.INFO))
            {
               for (final Plane plane : planes)
               {
                  // Each pending plane is destroyed through the screen's fleet, with null as the
                  // second argument.
                  GameManager.instance.screen.fleet.destroy(plane, null);
               }
            }

            break;

         case 31:
            if (log.isLoggable(Level.INFO))
            {
               GameManager.getPlayer().kills += 300;
            }

            break;

         default:
            handled = false;
      }

      return handled;
   }

   private static void adjustZoom(final float delta)
   {

      // Adds delta to the stored zoom, e.g. 1.0 + 0.1 gives 1.1, and shows the new value in a
      // notice.
      final float newZoom = Settings.getZoom() + delta;
      Settings.setZoom(newZoom);
      GameManager.instance.screen.notifier.addNotice("Zoom set to " + newZoom);
   }
}
