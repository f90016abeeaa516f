package com.syrenix.game.core.behavior;

import com.badlogic.gdx.utils.Array;
import com.syrenix.arena.Plane;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs behaviors one after another in argument order, and finishes when the last is done.
 */
public final class BehaviorChain extends BaseBehavior {
   private Array queue = new Array(true, 2);

   private Behavior current;

   // Every behavior in run order, so reset can queue them again.
   private final List behaviors = new ArrayList();

   public BehaviorChain(Behavior... args) {

      // queued in reverse so the first argument is taken first
      if (args.length > 0) {
         for (int i = args.length - 1; i >= 0; i--) {
            queue.add(args[i]);
            behaviors.add(0, args[i]);
         }
      }
      // With no arguments the chain is finished at once.
      advance();
   }

   /**
    * Appends a behavior and restarts the chain from its first behavior.
    */
   public final void addBehavior(Behavior behavior) {
      behaviors.add(behavior);
      reset();
   }

   /**
    * Queues every behavior again, so the chain runs from the first one.
    */
   public final void reset() {
      queue = new Array(true, 2);
      for (int i = behaviors.size() - 1; i >= 0; i--) {
         queue.add(behaviors.get(i));
      }
      finished = false;
      advance();
   }

   public final int size() {
      return behaviors.size();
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
