/*
 * Sets up a single-player scene with one sector at the centre of the camera area. start adds two
 * vehicles to the sector and keeps the second as the runway. It then creates the player, spawns
 * one plane at an offset from the sector, and puts that plane on a landing path to the runway.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.math.Vector2;
import com.syrenix.arena.Player;
import com.syrenix.arena.Sector;
import com.syrenix.arena.Unit;
import com.syrenix.arena.Vehicle;
import com.syrenix.arena.World;
import com.syrenix.net.GeometryUtils;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class SoloGameController
        extends AbstractStage {

    public SoloGameController(final World game) {
        super(game);
        log2 = LoggerFactory.getLoggerForObject(this, Level.FINER);
        speed = 0.0F;
    }

    @Override
    public final void start() {
        // The centre is half of cameraX and half of cameraY.
        Vector2 vector2 = new Vector2(game.cameraX / 2.0F, game.cameraY / 2.0F);
        Vector2 vector2_1 = new Vector2(vector2.a, vector2.b);
        final Sector stand = new Sector(1, vector2_1.a, vector2_1.b, 1);
        stand.rotation = 8706F;
        stand.addVehicle(Vehicle.create(stand, 1));
        runway = Vehicle.create(stand, 2);
        stand.addVehicle(runway);
        game.exitZones.add(stand);
        game.player = new Player(game, 1.0, false, "NoName", 1);
        game.player.deaths = 1;
        // The plane's angle comes from the first vehicle of the first exit zone, in iteration
        // order.
        final Sector sector1 = game.exitZones.iterator().next();
        final Vehicle vehicle
                = (Vehicle) sector1.getVehicles().iterator().next();
        Player player = game.player;
        float f1 = vehicle.angle;
        Vector2 vector2_2 = new Vector2(328F, 144F);
        vector2_2 = vector2_2.b(Sector.halfSize);
        // The fixed offset (328, 144) is passed through b with Sector.halfSize, rotated by the
        // sector's rotation and then added to the sector's position.
        vector2_2 = GeometryUtils.rotatedCopy(vector2_2, sector1.rotation);
        float f2 = sector1.position.a + vector2_2.a;
        float f3 = sector1.position.b + vector2_2.b;
        Unit plane = GameDirector.spawnPlane(player, f1, 100D, f2, f3, 1, 90F, 90F, 1000F, 25F);
        game.ownedPlanes.add(plane);
        // speed2 is set to 0 after spawning.
        plane.speed2 = 0.0F;
        RunwayController.setupLandingPath(plane, runway, sector1, 0);
    }

    private Vehicle runway;
    private Logger log2;
    private float speed;
}
