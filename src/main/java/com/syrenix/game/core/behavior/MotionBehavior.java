package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Plane;
import com.syrenix.net.Steering;

//
// Turn in the requested direction, and move in the current direction, at maximum speed.
//
public class MotionBehavior extends BaseBehavior {
   @SuppressWarnings("unused")
   private Vector2 scratch = new Vector2();

   /**
    * Moves along an arc at maxSpeed, then eases heading toward the getTargetHeading value, limited by
    * maxTurn.
    */
   @Override
   public void update(float delta, Plane unit) {

      float desiredHeading = unit.getTargetHeading();
      float heading = unit.heading;
      float thrust = unit.maxSpeed;
      float maxTurnRate = unit.maxTurn;
      // steerArc sees the heading from before this tick's update.
      Steering.steerArc(heading, desiredHeading, thrust, maxTurnRate, delta, unit.position);
      unit.heading = Steering.approachValue(heading, desiredHeading, maxTurnRate, delta);
   }
}
