/*
 * Extends FlightPath to bring a unit onto a Vehicle. It follows points along the destination while
 * first draining speed2 to 0 and then maxSpeed to 0. On the first tick maxSpeed drops below 0, it
 * replaces the unit's modifiers with a WaypointFollower taxi route by the team's sector. It also
 * halves maxTurn, deactivates the unit and pauses the world if the unit belongs to the player.
 */
package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.Sector;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.net.GameClock;

public final class LandingPath extends FlightPath {
   private float descentRate;
   private float deceleration;
   private boolean touchedDown;

   public LandingPath(Vehicle destination, Unit unit) {
      // Passing the unit as target makes addPoint use its maxSpeed for point times.
      super(unit);

      final float x = unit.position.a;
      final float y = unit.position.b;

      addPoint(new Vector2(x, y));
      // The loop's first pass adds the 0.1 point again, at zero distance and the same time.
      addPoint(destination.getPointAtFraction(0.1f));

      // Steps of 0.02 from 0.1 add points up to about the 0.88 fraction.
      for (float fraction = 0.1f; fraction < 0.9; fraction += 0.02f) {
         addPoint(destination.getPointAtFraction(fraction));
      }

      // For example, a maxSpeed of 65 gives a landingTime of 2, so speed2 drains to 0 over 2 units
      // of delta.
      float landingTime = 130f / unit.maxSpeed;
      descentRate = unit.speed2 / landingTime;
      // Constant deceleration of v²/160 stops speed v after 160/v units of delta. A maxSpeed of 40
      // decelerates at 10 and stops after 4 units.
      deceleration = (unit.maxSpeed * unit.maxSpeed) / 160f;

      unit.lastShotTime = GameClock.now() + TimeBase.baseTime;
      touchedDown = false;
   }

   @Override
   public final void update(float delta, Plane unit) {
      super.update(delta, unit);
      Unit u = (Unit) unit;

      if (u.speed2 > 0) {
         u.speed2 -= descentRate * delta;
         if (u.speed2 < 0) {
            u.speed2 = 0;
         }
      } else {
         u.maxSpeed -= deceleration * delta;
         if (u.maxSpeed < 0) {
            u.maxSpeed = 0;
            // maxSpeed is clamped to 0 and so is stuck there, so this branch runs every later
            // tick. touchedDown limits the taxi setup to once.
            if (!touchedDown) {
               touchedDown = true;
               u.modifiers.clear();
               u.updateCache();

               Sector hq = u.world.findRoute(u.team);

               // taxi path
               Vector2[] taxiways = new Vector2[] {

               Sector.toWorldPosition(hq, 242, 133),

               Sector.toWorldPosition(hq, 271, 149),

               Sector.toWorldPosition(hq, 318, 149) };

               // The WaypointFollower constructor marks the unit grounded.
               WaypointFollower wayFollower = new WaypointFollower(taxiways, u);
               u.modifiers.add(wayFollower);
               // Halve the turn rate while taxiing
               u.maxTurn *= 0.5f;
               u.active = false;
               // Pause the simulation when the player's plane has landed
               if (u.owner == u.world.player) {
                  u.world.paused = true;
               }
            }
         }
      }
   }
}
