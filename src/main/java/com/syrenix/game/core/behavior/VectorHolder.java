/*
 * Owns one Vector2, allocated when constructed.
 */
package com.syrenix.game.core.behavior;

import com.badlogic.gdx.math.Vector2;

public final class VectorHolder {
   private Vector2 vector;

   public VectorHolder() {
      vector = new Vector2();
   }
}
