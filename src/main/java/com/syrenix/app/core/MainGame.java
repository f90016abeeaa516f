/*
 * Runs the application loop. At start it sets up sounds, the main menu and default settings. Every
 * frame it gathers frame-rate samples and drives UpdateScheduler unless GameClock is paused. The
 * static min, max, total and sample counters persist across screens until reportGameOver sends
 * them, with world, mode and difficulty details, through the Transport given to the constructor,
 * and then resets them. Pausing either leaves a multiplayer room or opens the game menu via
 * showScreen.
 */
package com.syrenix.app.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.syrenix.game.screen.GameMenuScreen;
import com.syrenix.game.screen.StoreScreen;
import com.syrenix.menu.MainMenuScreen;
import com.syrenix.ai.behavior.GameController;
import com.syrenix.ai.behavior.LandingLevel;
import com.syrenix.ai.behavior.MultiplayerGameController;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.timing.UpdateScheduler;
import com.syrenix.net.GameClock;
import com.syrenix.net.Transport;
import com.syrenix.net.logging.LoggerFactory;
import com.syrenix.arena.World;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MainGame extends Game
{
   /**
    * Set by the constructor; reportGameOver sends nothing while it is null, and HudRenderer reads
    * the ad height from it.
    */
   public static Transport analytics;
   public static MainGame instance;

   /**
    * The min and max counters start at opposite extremes so the first sample replaces both.
    */
   private static int maxFps = Integer.MIN_VALUE;
   private static int minFps = Integer.MAX_VALUE;

   private static float fpsSamples = 0f;
   private static float fpsTotal = 0f;
   private Logger log = LoggerFactory.getLoggerForObject(this, Level.FINE);
   private float elapsedTime = 0f;
   private int frameCount = 0;

   public MainGame(final Transport service)
   {
      analytics = service;
   }

   @Override
   public final void e()
   {
      // Stored first so code reached from the later steps can find this instance.
      instance = this;
      SoundManager.loadSounds();
      setScreen(new MainMenuScreen());
      Gdx.d.d();
      Settings.loadDefaults();
   }

   @Override
   public final void a()
   {
      if (log.isLoggable(Level.INFO))
      {
         log.info("Dispose.");
      }

      // Disposal of the GameManager is skipped when no instance exists.
      if (GameManager.instance != null)
      {
         GameManager.instance.dispose();
      }

      super.a();
   }

   @Override
   public final void b()
   {
      if (log.isLoggable(Level.INFO))
      {
         log.info("Pause.");
      }

      if (GameManager.instance != null && GameManager.instance.screen != null)
      {
         // Mode 3 is handled as multiplayer: the screen is cast to MultiplayerGameController and
         // leaves its room instead of showing the menu.
         if (GameManager.instance.screen.mode == 3)
         {
            ((MultiplayerGameController) GameManager.instance.screen).leaveRoom();
         }
         else
         {
            showScreen(1);
         }
      }

      super.b();
   }

   @Override
   public final void c()
   {
      super.c();

      final float delta = Gdx.b.e();
      // The per-frame value is summed until it exceeds 2, and the frames counted in that window
      // are then averaged over it.
      elapsedTime += delta;

      frameCount++;

      if (elapsedTime > 2.0f)
      {
         // Frames divided by the window length, truncated; e.g. 130 frames over 2.1 gives 61.
         final int fps = (int) (frameCount / elapsedTime);
         if (log.isLoggable(Level.FINE)) log.fine("FPS: " + fps);

         if (GameManager.instance != null)
         {
            GameManager.instance.fps = fps;
         }

         if (fps > maxFps)
         {
            maxFps = fps;
         }

         if (fps < minFps)
         {
            minFps = fps;
         }

         fpsTotal += fps;
         fpsSamples++;

         // Resetting both starts a new window, so each sample covers only its own span.
         elapsedTime = 0.0f;
         frameCount = 0;
      }

      // Any exception from an update is printed and swallowed, so a failing update does not end
      // the frame.
      try
      {
         if (!GameClock.isPaused())
         {
            UpdateScheduler.update(delta);
         }
      }
      catch (final Exception e)
      {
         e.printStackTrace();
      }
   }

   public static void reportWaitTime(final long time)
   {
      final HashMap<String, String> event = new HashMap<String, String>();
      event.put("name", Settings.getPlayerName());
      event.put("timePeerSpentWaiting", time + "");
   }

   public static void reportGameOver()
   {
      if (analytics != null)
      {
         final HashMap<String, String> event = new HashMap<String, String>();
         event.put("name", Settings.getPlayerName());
         event.put("minFPS", "" + Math.round(minFps));
         event.put("maxFPS", "" + Math.round(maxFps));
         // With no samples, 0/0 is NaN and Math.round gives 0.
         event.put("averageFPS", "" + Math.round(fpsTotal / fpsSamples));
         event.put("resolution", Gdx.b.c() + "," + Gdx.b.d());

         final World world = GameManager.instance.context;

         if (world != null)
         {
            // A null outcome means the game has not ended; true maps to WIN and false to LOSE.
            event.put("gameResult",
                  (world.outcome == null ? "UNFINISHED" : (world.outcome ? "WIN" : "LOSE")));
            event.put("gameHandicap", "" + world.difficulty);
            // The difference is divided by 1000 and truncated, e.g. 90500 becomes 90.
            event.put("gameTime", "" + ((int) ((GameClock.now() - world.lastUpdate) / 1000L)));
         }

         final GameController controller = GameManager.instance.screen;

         if (controller != null)
         {
            event.put("gameType", "" + (controller.mode == 1 ? "AI_DOTA"
                  : controller.mode == 2 ? "AI_ONSLAUGHT"
                        : controller.mode == 3 ? "DEATHMATCH" : "unknown"));

            if (controller instanceof LandingLevel)
            {
               event.put(
                     "gameDifficulty",
                     "" + (((LandingLevel) controller).variant == 1 ? "EASY"
                           : "HARD"));
            }
            else if (controller.mode == 3)
            {
               event.put("numberOfPlayers",
                     "" + ((MultiplayerGameController) controller).roomSize);
            }
         }

         analytics.logEvent("gameOver", event);
         // Clears the counters so the next game's report starts from fresh extremes.
         resetFpsStats();
      }
   }

   public static void resetFpsStats()
   {
      minFps = Integer.MAX_VALUE;
      maxFps = Integer.MIN_VALUE;
      fpsTotal = 0;
      fpsSamples = 0;
   }

   public final void showScreen(final int screen)
   {
      // The current screen is kept and handed to the new screen as its back target.
      final Screen back = d();

      switch (screen)
      {
         case 1:
         {
            // Skips creating another GameMenuScreen when one is already shown, e.g. on repeated
            // pauses; screen values other than 1 and 2 do nothing.
            if (!(d() instanceof GameMenuScreen))
            {
               setScreen(new GameMenuScreen(back));
            }
            break;
         }
         case 2:
         {
            setScreen(new StoreScreen(back));
            break;
         }
      }
   }
}
