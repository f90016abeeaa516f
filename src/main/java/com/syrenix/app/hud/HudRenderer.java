/*
 * Draws the in-game HUD over a world. It shows a radar with team-coloured blips for units and exit
 * zones around the local player's plane, health and speed gauges, and the credits score with
 * rising score deltas. It also shows notices from the screen's notifier and an optional stats
 * block. The constructor builds every sprite and font and fixes all layout rectangles once from
 * the screen width and HUD height, so render only reads them. Each render call drains the player's
 * score history into floatingTexts, whose entries then fade and rise over later frames until they
 * are removed.
 */
package com.syrenix.app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syrenix.app.core.MainGame;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.a.a.core.GameManager;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.udp.ClockSync;
import com.syrenix.arena.Notification;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.World;

import java.util.Iterator;

public final class HudRenderer
{
   /**
    * Passed to radarSprite before the radar is laid out.
    */
   private static final Vector2 radarOrigin = new Vector2(134, 78);

   private Sprite droneBlueSprite;
   private Sprite droneRedSprite;
   private Sprite planeBlueSprite;
   private Sprite planeRedSprite;

   private Sprite hqBlueSprite;
   private Sprite hqRedSprite;

   private Sprite radarSprite;
   private Sprite circleSprite;

   private Sprite hudLeftSprite;
   private Sprite hudRightSprite;
   private Sprite hudRepeatSprite;

   private BitmapFont labelFont;
   private BitmapFont boldFont;
   private BitmapFont statsFont;

   private float scale;
   /**
    * Converts world distance from the player into radar pixels.
    */
   private float worldToRadarScale;

   private int radarWidth;
   private int radarHeight;
   private int radarCenterX;
   private int radarCenterY;

   private int ringRadius;
   /**
    * Cached square of ringRadius, so drawBlip can compare squared distances without a square root.
    */
   private int ringRadiusSq;

   private Gauge healthGauge;
   private Rectangle healthLabelBounds;

   private Gauge speedGauge;
   private Rectangle speedLabelBounds;

   private Rectangle creditsLabelBounds;
   private Rectangle scoreBounds;
   private Rectangle scoreDeltaBounds;
   private Rectangle statsBounds;

   private World world;
   public int height;
   private float baseScale = 100.0f;
   /**
    * Each entry is [score, y position, alpha]; entries outlive a single frame until their alpha
    * reaches zero.
    */
   private Array<float[]> floatingTexts = new Array<float[]>(true, 4);
   private int screenWidth;

   public HudRenderer(final int screenWidth, final int height, final World world)
   {
      this.screenWidth = screenWidth;
      this.height = height;
      this.world = world;

      droneBlueSprite = new Sprite(GameTextures.radarDroneBlue);
      droneRedSprite = new Sprite(GameTextures.radarDroneRed);

      planeBlueSprite = new Sprite(GameTextures.radarPlaneBlue);
      planeRedSprite = new Sprite(GameTextures.radarPlaneRed);

      hqBlueSprite = new Sprite(GameTextures.radarHQBlue);
      hqRedSprite = new Sprite(GameTextures.radarHQRed);

      radarSprite = new Sprite(GameTextures.radar);
      circleSprite = new Sprite(GameTextures.circle);

      hudLeftSprite = new Sprite(GameTextures.hudLeft);
      hudRightSprite = new Sprite(GameTextures.hudRight);
      hudRepeatSprite = new Sprite(GameTextures.hudRepeat);
      radarSprite.g().a(TextureFilter.Nearest, TextureFilter.Linear);

      final FileHandle fontFile1 = Gdx.e.b("game/EurostileLTStd-Ex2-16.fnt");
      labelFont = new BitmapFont(fontFile1, GameTextures.eurostileEx2);

      final FileHandle fontFile2 = Gdx.e.b("game/EurostileLTStd-BoldItalicEx2-16.fnt");
      boldFont = new BitmapFont(fontFile2, GameTextures.eurostileBoldItalicEx2);

      statsFont = new BitmapFont(fontFile1, GameTextures.eurostileEx2);

      // Ratio of the radar texture's b() to c(); radarWidth below keeps this ratio at the HUD
      // height, e.g. ratio 2 with height 100 gives width 200.
      final float aspect = radarSprite.b() / radarSprite.c();

      hudRepeatSprite.a(0, 0, this.screenWidth, this.height - 20);

      radarWidth = (int) (aspect * this.height);
      radarHeight = this.height;

      radarSprite.d(radarOrigin.a, radarOrigin.b);

      // scale relates the radar's drawn size to its texture and is reused for the ring radius, the
      // circle size and every blip.
      scale = radarHeight / radarSprite.c();
      final float normalScale = radarWidth / radarSprite.b();

      // The ring is 59 texture units scaled, e.g. scale 1.5 gives 88 and a squared radius of 7744.
      ringRadius = (int) (59 * scale);
      ringRadiusSq = ringRadius * ringRadius;

      // Centers the radar horizontally, e.g. width 800 and radar width 200 give left 300.
      final int left = screenWidth / 2 - radarWidth / 2;

      radarCenterX = (int) (normalScale * radarSprite.d() + left);
      radarCenterY = (int) (0 + radarSprite.e() * scale);

      radarSprite.a(left, 0, radarWidth, radarHeight);

      // Fixed factor: 1000 world units from the player map to about 84 radar pixels.
      worldToRadarScale = 0.084285714f;

      // Sizes the circle at 1.5 times its scaled texture and centers it on the radar center.
      circleSprite.a(radarCenterX - radarSprite.b() / 2
            + (radarSprite.b() - circleSprite.b() * scale * 1.5f) / 2, radarCenterY
            - radarSprite.c() / 2
            + (radarSprite.c() - circleSprite.c() * scale * 1.5f) / 2,
            circleSprite.b() * scale * 1.5f,
            circleSprite.c() * scale * 1.5f);

      circleSprite.b(0f, 0f, 0f, 0.5f);

      final Sprite h1 = new Sprite(GameTextures.healthBar);
      final Sprite h2 = new Sprite(h1);
      healthGauge = new Gauge(h1, h2);
      healthGauge.borderScale = 0.5f;

      healthGauge.setPosition(15f, 15f);

      TextBounds bounds = labelFont.a("HEALTH");

      // The label's y sits above the gauge's top by the text's b value plus 5.
      healthLabelBounds = new Rectangle(15,
            healthGauge.bounds.b + healthGauge.bounds.height + bounds.b + 5,
            bounds.a, bounds.b);

      final Sprite s1 = new Sprite(GameTextures.speedBar);
      final Sprite s2 = new Sprite(s1);

      speedGauge = new Gauge(s1, s2);
      speedGauge.borderScale = 0.5f;

      final float gap = 37;
      // The speed gauge shares the health gauge's x and sits 37 above it.
      speedGauge.setPosition(healthGauge.bounds.a, healthGauge.bounds.b + gap);

      bounds = labelFont.a("SPEED");

      speedLabelBounds = new Rectangle(15,
            speedGauge.bounds.b + speedGauge.bounds.height + bounds.b + 5,
            bounds.a, bounds.b);

      bounds = labelFont.a("CREDITS");

      creditsLabelBounds = new Rectangle((this.screenWidth - bounds.a * 0.75f) - 15,
            bounds.b * 0.75f + 5,
            bounds.a, bounds.b);

      // Sizing from the six-digit template reserves width for scores up to 999999; larger values
      // are shown as LOTS.
      bounds = labelFont.a("000000");

      scoreBounds = new Rectangle(this.screenWidth - bounds.a - 15, 35, bounds.a, bounds.b);

      bounds = boldFont.a("+0000");

      // Right-aligned with the score and placed directly above it, where new deltas start rising.
      scoreDeltaBounds = new Rectangle(
            scoreBounds.a + scoreBounds.width - bounds.a,
            scoreBounds.b + scoreBounds.height,
            bounds.a, bounds.b);

      // Measured from a three-line template so the stats block keeps a fixed width as the numbers
      // change.
      bounds = statsFont.a("0000 FPS\n000000 ms\n0000 planes");

      statsBounds = new Rectangle(this.screenWidth - bounds.a - 15,
            Gdx.b.d() - bounds.b,
            bounds.a, bounds.b);
   }

   public final void render(final SpriteBatch batch)
   {
      if (Settings.isHudEnabled())
      {
         hudRepeatSprite.a(batch);

         // The radar needs the local plane; the gauges and score below depend on world.player
         // instead.
         final Plane player = GameManager.getLocalPlayerPlane();

         if (player != null)
         {
            circleSprite.a(batch);

            for (final Plane plane : (Iterable<Plane>) world.projectiles)
            {
               final Sprite sprite;
               // drone marks blips whose position is passed through MathUtils.i in drawBlip.
               boolean drone = false;

               if (plane.weaponClass == 1) // Drone.
               {
                  if (player.team == plane.team)
                  {
                     sprite = droneBlueSprite;
                     drone = true;
                  }
                  else
                  {
                     sprite = droneRedSprite;
                     drone = true;
                  }
               }
               else if ((plane.weaponClass == 0 && !GameManager.isHidden((Unit) plane))
                     || plane.weaponClass == 2
                     || plane.weaponClass == 3)
               {
                  // A blip takes the blue sprite when its team matches the player's. weaponClass 0
                  // units appear only when not hidden, and any other class is skipped.
                  if (player.team == plane.team)
                  {
                     sprite = planeBlueSprite;
                  }
                  else
                  {
                     sprite = planeRedSprite;
                  }
               }
               else
                  continue;

               drawBlip(batch, sprite, plane.position.a, plane.position.b,
                     player.position.a, player.position.b, drone);
            }

            for (final Sector exit : world.exitZones)
            {
               // Only exits of teams 1 and 2 get an icon; the blue one marks the exit whose index
               // equals the player's deaths.
               if (exit.team == 1 || exit.team == 2)
               {
                  final Sprite icon = GameManager.getPlayer().deaths == exit.index ?
                        hqBlueSprite : hqRedSprite;
                  drawBlip(batch, icon, exit.position.a, exit.position.b,
                        player.position.a, player.position.b, false);
               }
            }

            // Drawn after the blips, so the radar frame lies over them.
            radarSprite.a(batch);
         }

         Color healthColor;
         if (world.player != null)
         {
            // Starts at full and keeps the lowest health ratio among pending planes, e.g. 80/100
            // and 30/120 give 0.25.
            float health = 1f;

            if (world.player.pendingOrders.size() > 0)
            {
               for (final Plane unit : world.player.pendingOrders)
               {
                  // Weakest link.
                  if (unit.health / unit.maxHealth < health)
                  {
                     health = unit.health / unit.maxHealth;
                  }
               }
            }

            // Below 0.25 the gauge switches to Color.c; exactly 0.25 still uses Color.a.
            healthColor = health < 0.25f ? Color.c : Color.a;

            healthGauge.setColor(healthColor);
            healthGauge.setFraction(health);
            healthGauge.draw(batch);

            // Label.
            labelFont.a(0.9f);
            labelFont.a(batch, "HEALTH", healthLabelBounds.a, healthLabelBounds.b);
         }

         if (world.player != null)
         {
            float speed = 0f;

            if (world.player.pendingOrders.size() > 0)
            {
               final Plane plane = world.player.pendingOrders.iterator().next();
               // Only the first pending plane counts; with none, the gauge shows zero.
               speed = plane.maxSpeed / plane.lift;
            }

            speedGauge.setFraction(speed);
            speedGauge.draw(batch);

            labelFont.a(0.9f);
            labelFont.a(batch, "SPEED", speedLabelBounds.a, speedLabelBounds.b);
         }

         if (world.player != null && world.player.history.size != 0)
         {
            // Moves every queued score into floatingTexts and removes it from history, so each
            // score starts rising only once.
            final Iterator<Integer> iter = world.player.history.iterator();

            while (iter.hasNext())
            {
               // [score, y-offset, alpha]
               final float[] t = { iter.next().intValue(), scoreDeltaBounds.b, 1f };

               floatingTexts.add(t);
               iter.remove();
            }
         }

         final float delta = Gdx.b.e();

         if (floatingTexts.size != 0)
         {
            final Iterator<float[]> iter = floatingTexts.iterator();

            while (iter.hasNext())
            {
               final float[] t = iter.next();

               // Alpha falls by 0.7 per unit of frame time while y rises by 35, so a delta lasts
               // about 1.43 and climbs roughly 50 before removal.
               t[2] -= delta * 0.70f; // Alpha decay.

               if (t[2] <= 0)
               {
                  iter.remove();
               }
               else
               {
                  t[1] += delta * 35f;
               }
            }
         }

         if (world.player != null)
         {
            labelFont.a(0.9f);
            labelFont.a(batch, "CREDITS", creditsLabelBounds.a, creditsLabelBounds.b);

            // More than six digits would overflow scoreBounds, so such values print as LOTS.
            final String text = world.player.kills > 999999 ? "LOTS" : world.player.kills + "";
            labelFont.a(1f);
            labelFont.a(batch, text, scoreBounds.a, scoreBounds.b, scoreBounds.width, HAlignment.RIGHT);
         }
         String prefix;

         if (floatingTexts.size != 0)
         {
            for (final float[] t : floatingTexts)
            {
               prefix = "+";

               final float alpha = t[2];
               // The font colour is set per entry, so each delta fades with its own alpha.
               boldFont.a(1f, 1f, 1f, alpha);
               boldFont.a(batch, prefix + (int) t[0], scoreDeltaBounds.a, t[1], scoreDeltaBounds.width,
                     HAlignment.RIGHT);
            }
         }

         if (Settings.isHudEnabled())
         {
            renderStatusLabels(batch);
         }
      }

      // Drawn whether or not the HUD is enabled; the word plane gets an s unless the count is
      // exactly one.
      if (Settings.isStatsEnabled())
      {
         final Long ms = ClockSync.offsetMillis;
         final int fps = GameManager.instance.fps;
         final int planes = GameManager.instance.context.projectiles.size();

         statsFont.a(batch, fps + " FPS\n" + ms + " ms\n" + planes + " plane"
               + (planes == 1 ? "" : "s"),
               statsBounds.a, statsBounds.b, statsBounds.width,
               HAlignment.RIGHT);
      }
   }

   private void renderStatusLabels(final SpriteBatch batch)
   {
      final Array<Notification> notifications = GameManager.instance.screen.notifier.entries;
      // Lines start 20 below Gdx.b.d() less the ad height and run downward.
      float y = Gdx.b.d() - MainGame.analytics.getAdHeight() - 20;

      for (final Notification notification : notifications)
      {
         // Only priority 1 notices appear; categories 2 and 1 get their own colour and others keep
         // the current one.
         if (notification.priority == 1)
         {
            if (notification.category == 2)
            {
               labelFont.a(Color.d);
            }
            else if (notification.category == 1)
            {
               labelFont.a(Color.c);
            }

            final TextBounds measure = labelFont.c(batch, notification.text,
                  Gdx.b.c() / 2, y);

            // Each line steps down by its measured b value plus 5.
            y -= measure.b + 5;

            // Resets the font colour so the next notice and the other labels start from Color.a.
            labelFont.a(Color.a);
         }
      }
   }

   private void drawBlip(final SpriteBatch batch, final Sprite sprite, final float blipX,
         final float blipY, final float centerX,
         final float centerY, final boolean isDrone)
   {
      // The blip's offset from the player, scaled into radar pixels around the radar center.
      final float dx = blipX - centerX;
      final float dy = blipY - centerY;
      float iconX = (radarCenterX + dx * worldToRadarScale);
      float iconY = (radarCenterY + dy * worldToRadarScale);
      float alpha;

      // Blips outside the radar ring are pinned to its edge and drawn fainter.
      if (GeometryUtils.squaredDistance(radarCenterX, radarCenterY, iconX, iconY) > ringRadiusSq)
      {
         // An out-of-ring blip is placed at ringRadius along the angle of its world offset, so it
         // keeps its direction.
         final float angle = MathUtils.a(dy, dx);

         iconX = radarCenterX + ringRadius * MathUtils.b(angle);
         iconY = radarCenterY + ringRadius * MathUtils.a(angle);

         alpha = 0.5f;
      }
      else
      {
         alpha = 0.75f;
      }

      // Offsets by half the sprite's b() and c() so the icon centers on the computed point.
      float x = iconX - sprite.b() / 2;
      float y = iconY - sprite.c() / 2;

      if (isDrone)
      {
         x = MathUtils.i(x);
         y = MathUtils.i(y);
      }

      // Scale, position and alpha are set on every call because one sprite draws many blips.
      sprite.b(scale);
      sprite.b(x, y);
      sprite.a(batch, alpha);
   }
}
