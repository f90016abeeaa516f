/*
 * When run, builds a landing path for the plane from its team's route and the vehicle that
 * findVehicle returns for that team with 2. It then frees the team's launch slot before calling
 * onLaunchSlotFreed, so the callback sees the slot as free.
 */
package com.syrenix.ai.behavior;

import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;

final class PlaneLaunchTask
        implements Runnable {

    private MultiplayerGameController controller;
    private Unit plane;

    PlaneLaunchTask(MultiplayerGameController mul, Unit unit) {
        controller = mul;
        plane = unit;
    }

    @Override
    public final void run() {
        Sector route = controller.game.findRoute(plane.team);
        Vehicle runway = Vehicle.findVehicle(controller.game, plane.team, 2);
        RunwayController.setupLandingPath(plane, runway, route, 0);
        controller.fleet.slotOccupied[plane.team] = false;
        controller.onLaunchSlotFreed();
    }
}
