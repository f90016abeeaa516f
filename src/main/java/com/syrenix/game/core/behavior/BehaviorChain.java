package com.syrenix.game.core.behavior;

import com.badlogic.gdx.utils.Array;
import com.syrenix.arena.Plane;

/**
 * Runs behaviors one after another in argument order, and finishes when the last is done.
 */
public final class BehaviorChain extends BaseBehavior {
   private Array queue = new Array(true, 2);

   private Behavior current;

   public BehaviorChain(Behavior... args) {

      // queued in reverse so the first argument is taken first
      if (args.length > 0) {
         for (int i = args.length - 1; i >= 0; i--) {
            queue.add(args[i]);
         }
      }
      // With no arguments the chain is finished at once.
      advance();
   }

   @Override
   public final void update(float delta, Plane unit) {
      // When current finishes, the next behavior runs in the same tick. Nothing runs once the
      // queue is empty.
      if (!current.isFinished() || advance()) {
         current.update(delta, unit);
      }
   }

   private boolean advance() {
      if (queue.size == 0) {
         finished = true;
         return false;
      }

      current = (Behavior) queue.a();
      return true;

   }

}
