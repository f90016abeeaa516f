package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.arena.TimeBase;
import com.syrenix.net.GameClock;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.Steering;

//
// Calculate our position based on the last cached turn rate, speed, and current heading, then move at
// the current rate.
//
public final class PositionBehavior extends BaseBehavior {
   @SuppressWarnings("unused")
   private Vector2 scratch = new Vector2();

   @Override
   public final void update(float delta, Plane unit) {

      float desiredHeading = unit.getTargetHeading();

      float startingHeading = unit.getCachedAngle();
      float thrust = unit.maxSpeed;
      float turnDampeningFactor = unit.maxTurn;

      // A zero timestamp means there is no snapshot yet, so the unit is left untouched.
      if (unit.getTimestamp() != 0) {

         long now = GameClock.now() + TimeBase.baseTime;

         // Converts to seconds; for example, 1500 ms since the snapshot gives 1.5.
         float dT = (now - unit.getTimestamp()) / 1000f;

         if (dT != 0) {
            // Move the unit from its cached position using these parameters
            Vector2 position = unit.position;
            // Resets to the cached position so steerArc moves from the snapshot, not from the last
            // frame's result.
            position.a(unit.getCachedX(), unit.getCachedY());

            Steering.steerArc(startingHeading, desiredHeading, thrust, turnDampeningFactor, dT, position);

            // Turn the unit at any rate it should be turning
            unit.heading = GeometryUtils.normalizeAngle(Steering.approachValue(startingHeading, desiredHeading,
               turnDampeningFactor, dT));
         }
      }
   }
}
