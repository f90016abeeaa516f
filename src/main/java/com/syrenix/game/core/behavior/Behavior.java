/*
 * Per-tick logic run on a Plane, with a completion flag.
 */
package com.syrenix.game.core.behavior;

import com.syrenix.arena.Plane;

public interface Behavior {

   void update(float delta, Plane unit);

   boolean isFinished();

}
