/*
 * On each timer fire, walks the vehicles of every exit zone and their landingPlanes, and heals the
 * slow planes by 5 health per fire, up to maxHealth.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.timing.IntervalTimer;
import com.syrenix.timing.TimerListener;

import java.util.Iterator;

final class PlaneRefreshCallback
        implements TimerListener {

    PlaneRefreshCallback(RunwayController jockey, World world) {
        controller = jockey;
        game = world;
    }

    @Override
    public final void onFire(IntervalTimer timer) {
        // A null world skips the whole walk.
        if (game != null)
            for (Iterator iterator = game.exitZones.iterator(); iterator.hasNext(); ) {
                Sector sector = (Sector) iterator.next();
                Iterator iterator1 = sector.getVehicles().iterator();
                while (iterator1.hasNext()) {
                    Vehicle vehicle = (Vehicle) iterator1.next();
                    Iterator iterator2 = vehicle.landingPlanes.iterator();
                    while (iterator2.hasNext()) {
                        Unit plane = (Unit) iterator2.next();
                        // Only planes with maxSpeed below 5 heal. Example with maxHealth 100:
                        // health 90 becomes 95, while 97 is set to 100; a health above maxHealth
                        // is also set back to it.
                        if (plane.maxSpeed < 5F)
                            if (plane.health < plane.maxHealth - 5F)
                                plane.health = plane.health + 5F;
                            else
                                plane.health = plane.maxHealth;
                    }
                }
            }
    }

    private RunwayController controller;
    private World game;
}
