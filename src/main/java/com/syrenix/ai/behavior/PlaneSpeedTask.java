/*
 * Runnable that holds a plane id and a speed and applies them only when run. The lookup uses
 * ownedPlanes as it stands at that moment, the values are logged, and the plane's cache is
 * refreshed before maxSpeed is assigned.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Plane;
import com.syrenix.arena.Unit;

/**
 * Sets maxSpeed on the plane found by id in ownedPlanes.
 */
final class PlaneSpeedTask
        implements Runnable {

    private double planeId;
    private float speed;
    private MultiplayerGameController controller;

    PlaneSpeedTask(MultiplayerGameController controller, double planeId, float speed) {
        this.controller = controller;
        this.planeId = planeId;
        this.speed = speed;
    }

    @Override
    public final void run() {
        Plane plane = Unit.findById(controller.game.ownedPlanes, planeId);
        System.out.println((new StringBuilder()).append("MultiplayerGameController.onNewSpeed() planeId:").append(planeId).append(" speed:").append(speed).toString());
        plane.updateCache();
        plane.maxSpeed = speed;
    }
}
