/*
 * Holds the finished flag that subclasses set and isFinished reports.
 */
package com.syrenix.game.core.behavior;

public abstract class BaseBehavior implements Behavior {

   protected boolean finished = false;

   @Override
   public final boolean isFinished() {
      return finished;
   }

}
