/*
 * One stop of a FlightPath: a position and its scheduled time in milliseconds after the path
 * start.
 */
package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;

public final class PathPoint {
   private FlightPath owner;

   public Vector2 position;
   public float time;

   public PathPoint(FlightPath owner, Vector2 position, float time) {
      this.owner = owner;
      this.position = position;
      this.time = time;
   }
}
