package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.TimeBase;
import com.syrenix.net.GameClock;
import com.syrenix.net.Steering;

//
// Follow a sequence of waypoints.
//
public final class WaypointFollower extends BaseBehavior {
   private final Vector2[] waypoints;
   public boolean atEnd;
   private int index;

   private float segmentHeading;

   /**
    * grounded stays true until complete runs. An empty array leaves segmentHeading at 0 and completes
    * on the first update.
    */
   public WaypointFollower(Vector2[] waypoints, Plane unit) {
      this.waypoints = waypoints;

      Vector2 waypoint = currentWaypoint();
      if (waypoint != null) {
         this.segmentHeading = unit.angleTo(waypoint);
      }

      unit.grounded = true;
   }

   @Override
   public final void update(float delta, Plane unit) {
      // Each pass either turns toward or drives to the current waypoint. Finished phases are
      // written to the cache, and the loop stops when the remaining time does not cover the next
      // phase.
      while (true) {
         long now = GameClock.now() + TimeBase.baseTime;

         // Recomputed each pass from the cache timestamp.
         float secsLeft = (now - unit.getTimestamp()) / 1000f;

         // Executing the actual movement commands.

         // First, obtain the current target waypoint. If this is null, the
         // movement has finished.
         Vector2 waypoint = currentWaypoint();
         if (waypoint == null) {
            complete(unit);
            return;
         }

         // not turning
         float startAngle = unit.getCachedAngle();
         // Exact float equality: turning counts as done only when the cached angle was set to
         // segmentHeading.
         if (startAngle == this.segmentHeading) {

            if (this.atEnd && index >= waypoints.length - 1) {
               complete(unit);
               return;
            }

            // Turning has finished; if there's time left, execute the seek
            // movement and advance
            // to the next waypoint.
            float segmentTime;

            segmentTime = Steering.scaledDistance(unit.getCachedPosition(), waypoint);

            // If time runs short, the unit is placed partway; for example, segmentTime 4 and
            // secsLeft 1 move it a quarter of the way.
            if (segmentTime > secsLeft) {
               Steering.seekVelocity(unit.getCachedPosition(), waypoint, secsLeft / segmentTime, unit.position);
               return;
            }

            // The cache moves to the waypoint at the moment it would be reached, so leftover time
            // carries into the next phase.
            long timeFinished = unit.getTimestamp() + (long) (segmentTime * 1000f);
            unit.setCache(timeFinished, waypoint.a, waypoint.b, this.segmentHeading);

            unit.position.a(waypoint);

            // Handle waypoint completion
            index++;

            // Setup the next turning period before we procced.
            Vector2 nextWaypoint = currentWaypoint();
            if (nextWaypoint != null) {
               this.segmentHeading = unit.angleTo(nextWaypoint);
            }

         } else {
            // We must turn before starting to move.
            float turnRate = unit.maxTurn;
            // If the turn does not fit in the time left, the turn rate is eased and the loop
            // stops; otherwise the turn end is cached and the loop goes on.
            float turnSeconds = Steering.timeToTarget(startAngle, this.segmentHeading, turnRate);
            if (turnSeconds > secsLeft) {
               unit.heading = Steering.approachValue(startAngle, this.segmentHeading, turnRate, secsLeft);
               return;
            } else {
               long timeFinished = unit.getTimestamp() + (long) (turnSeconds * 1000f);
               unit.setCache(timeFinished, unit.position.a, unit.position.b, this.segmentHeading);
            }
         }
      }
   }

   /**
    * The follower removes itself, refreshes the cache and releases grounded.
    */
   private void complete(Plane unit) {
      unit.modifiers.remove(this);
      unit.updateCache();
      finished = true;
      unit.grounded = false;
   }

   private Vector2 currentWaypoint() {
      // Returns null once index passes the last waypoint or the array is empty.
      return (waypoints.length == 0 || index > waypoints.length - 1) ? null : waypoints[this.index];
   }
}
