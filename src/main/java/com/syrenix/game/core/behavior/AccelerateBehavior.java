/*
 * Each tick, turns a Gunner's heading toward its target heading at no more than its maxTurn rate.
 * Nothing here sets finished, so isFinished stays false.
 */
package com.syrenix.game.core.behavior;

import com.syrenix.arena.Gunner;
import com.syrenix.arena.Plane;
import com.syrenix.arena.World;
import com.syrenix.net.Steering;

public final class AccelerateBehavior extends BaseBehavior {
   private World state;

   public AccelerateBehavior(World state) {
      this.state = state;
   }

   @Override
   public final void update(float delta, Plane unit) {
      // The cast throws ClassCastException for any Plane that is not a Gunner.
      Gunner us = (Gunner) unit;
      float desiredAngularVelocity = us.getTargetHeading();
      float accelerationDampeningFactor = us.maxTurn;
      // Eases heading toward the getTargetHeading value, limited by maxTurn over delta.
      us.heading = Steering.approachValue(us.heading, desiredAngularVelocity, accelerationDampeningFactor, delta);
   }
}
