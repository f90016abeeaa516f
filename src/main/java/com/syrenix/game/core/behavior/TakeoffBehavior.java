/*
 * Runs takeoff on top of MotionBehavior's arc movement. It first raises maxSpeed to lift, then
 * raises speed2 to 5000. After that, it clears modifiers and adds a PositionBehavior, plus the
 * unit's waypoints for weaponClass 1. Finally it clears takingOff and detaches the unit from its
 * vehicle's landingPlanes.
 */
package com.syrenix.game.core.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

//
// Takeoff: accelerate until we reach takeoff speed, then climb until we
// reach an altitude of 5000.
//
public final class TakeoffBehavior extends MotionBehavior {
   private Logger logger = LoggerFactory.getLoggerForObject(this, Level.WARNING);

   private float climbRate;
   private float acceleration;

   public TakeoffBehavior(final Unit unit) {
      // For example, a lift of 100 gives 5000/2 = 2500, so the climb to 5000 takes 2 units of
      // delta.
      this.climbRate = 5000 / (200 / unit.lift);
      unit.takingOff = true;
      // For example, a lift of 60 gives an acceleration of 3600/300 = 12.
      this.acceleration = unit.lift * unit.lift / 300;
   }

   @Override
   public final void update(float delta, Plane unit) {
      super.update(delta, unit);

      final Unit u = (Unit) unit;
      // A floor of lift/3 means that, with a lift of 60, maxSpeed starts at 20 or more and reaches
      // 60 after at most about 3.3 units of delta.
      final float lowestTakeoffSpeed = u.lift / 3;
      if (u.maxSpeed < lowestTakeoffSpeed) {
         u.maxSpeed = lowestTakeoffSpeed;
      }

      if (u.maxSpeed < u.lift) {
         if (logger.isLoggable(Level.FINER)) {
            logger.finer("Plane " + u.planeId + " (speed: " + u.maxSpeed + ") accelerating for takeoff.");
         }

         u.maxSpeed += this.acceleration * delta;
         if (u.maxSpeed > u.lift) {
            u.maxSpeed = u.lift;
         }
      } else if (u.speed2 < 5000) {
         if (logger.isLoggable(Level.FINER)) {
            logger.finer("Plane " + u.planeId + " (speed: " + u.maxSpeed + ", altitude: " + u.speed2 + ") climbing.");
         }

         u.speed2 += this.climbRate * delta;
         if (u.speed2 > 5000) {
            u.speed2 = 5000;
         }
      } else {
         if (logger.isLoggable(Level.FINE)) {
            logger.fine("Plane " + u.planeId + " takeoff complete.");
         }

         // The constructor sets takingOff, and clearing it below makes the handoff run once.
         if (u.takingOff) {
            finished = true;

            // Removes every modifier, so the unit moves only under what is added next.
            u.modifiers.clear();
            u.modifiers.add(new PositionBehavior());
            if (u.weaponClass == 1 && u.waypoints.size() > 0) {
               u.modifiers.add(u.waypoints);
            }
            u.updateCache();

            u.takingOff = false;
            // Releases the unit from the vehicle it took off from.
            if (u.vehicle != null) {
               u.vehicle.landingPlanes.remove(u);
               u.vehicle = null;
            }
         }
      }
   }
}
