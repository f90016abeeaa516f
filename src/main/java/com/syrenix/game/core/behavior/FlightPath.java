/*
 * Builds a list of PathPoints, each with a time, and on each update aims the unit at the first
 * point whose time has not yet passed. addPoint times each point after the previous one from the
 * distance between them, commandDuration and a speed: the target's maxSpeed, or 35 when there is
 * no target. update measures elapsed time from unit.lastShotTime, which serves as the path's start
 * clock. Nothing in this class sets finished.
 */
package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.World;
import com.syrenix.net.GameClock;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FlightPath extends BaseBehavior {
   private final Logger logger = LoggerFactory.getLoggerForObject(this, Level.WARNING);

   public List points = new ArrayList();

   private Plane target = null;

   /**
    * Styles 1 to 3 run from viewCenter to viewTarget and 4 to 6 the reverse. Styles 1 and 4 pass
    * through (cameraX/4, 3·cameraY/4) and 3 and 6 through (3·cameraX/4, cameraY/4). Styles 2 and 5
    * go direct. Any other style leaves points empty, and target stays null, so the speed is 35.
    */
   public FlightPath(World state, int style) {
      switch (style) {
      case 1:
         addPoint(state.viewCenter, 0.75f);
         addPoint(new Vector2(state.cameraX / 4f, state.cameraY * 3 / 4f), 0.75f);
         addPoint(state.viewTarget, 0.75f);
         break;
      case 2:
         addPoint(state.viewCenter, 0.75f);
         addPoint(state.viewTarget, 0.75f);
         break;
      case 3:
         addPoint(state.viewCenter, 0.75f);
         addPoint(new Vector2(state.cameraX * 3 / 4f, state.cameraY / 4f), 0.75f);
         addPoint(state.viewTarget, 0.75f);
         break;
      case 4:
         addPoint(state.viewTarget, 0.75f);
         addPoint(new Vector2(state.cameraX / 4f, state.cameraY * 3 / 4f), 0.75f);
         addPoint(state.viewCenter, 0.75f);
         break;
      case 5:
         addPoint(state.viewTarget, 0.75f);
         addPoint(state.viewCenter, 0.75f);
         break;
      case 6:
         addPoint(state.viewTarget, 0.75f);
         addPoint(new Vector2(state.cameraX * 3 / 4f, state.cameraY / 4f), 0.75f);
         addPoint(state.viewCenter, 0.75f);
         break;
      }
   }

   public FlightPath(Plane target) {
      this.target = target;
      // Starts the path clock at the current time, because update measures elapsed time from
      // lastShotTime.
      target.lastShotTime = GameClock.now() + TimeBase.baseTime;
   }

   public final void addPoint(Vector2 position) {
      addPoint(position, 0.75f);
   }

   public final void addPoint(Vector2 position, float commandDuration) {
      if (logger.isLoggable(Level.INFO)) {
         logger.info("add point");
      }
      float time;
      // The first point gets time 0, so update passes it once elapsed reaches 0. It mainly serves
      // as the origin for the next point's distance.
      if (points.isEmpty()) {
         time = 0f;
      } else {
         PathPoint prev = (PathPoint) points.get(points.size() - 1);
         float distance = GeometryUtils.distance(prev.position, position);
         if (logger.isLoggable(Level.INFO)) {
            logger.info("distance:" + distance);
         }
         // The result is in milliseconds. For example, a distance of 70, a commandDuration of 0.75
         // and the default speed of 35 give 70·0.75/35·1000 = 1500 ms after the previous point.
         float travelTime = (distance * commandDuration) / (target == null ? 35f : target.maxSpeed) * 1000f;
         time = prev.time + travelTime;
         if (logger.isLoggable(Level.INFO)) {
            logger.info("time:" + time);
         }
      }

      points.add(new PathPoint(this, position, time));
   }

   @Override
   public void update(float delta, Plane unit) {

      if (!unit.visible) {
         return;
      }

      // Uses the same clock base as the start time written into lastShotTime.
      long now = GameClock.now() + TimeBase.baseTime;

      // time elapsed since the path was started
      long elapsed = (now - unit.lastShotTime);
      // A zero start is replaced by now, but only after elapsed was already taken from it.
      if (unit.lastShotTime == 0) {
         unit.lastShotTime = now;
      }

      int pointNum = 0;
      Iterator it = points.iterator();

      while (it.hasNext()) {

         PathPoint nextPoint = (PathPoint) it.next();

         // Times never decrease along the list, so the first point still ahead is the one to steer
         // for. If every time has passed, aimAt is not called.
         if (elapsed < nextPoint.time) {
            unit.aimAt(nextPoint.position);
            // pointNum ends at 1 if a future point was found and 0 otherwise. It is only logged.
            ++pointNum;
            break;
         } else {
            if (logger.isLoggable(Level.INFO)) {
               logger.info("ETA next point" + elapsed);
            }
         }

      }
      if (logger.isLoggable(Level.INFO)) {
         logger.info("pointNUm" + pointNum);
      }

   }
}
