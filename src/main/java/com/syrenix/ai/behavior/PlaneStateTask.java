/*
 * Runnable carrying one received plane state: sequence id, position, rotation, execution time,
 * speed and altitude. It logs the state with its timing and then writes it onto the plane. Nothing
 * happens for a null plane.
 */
package com.syrenix.ai.behavior;

import com.badlogic.gdx.Gdx;
import com.syrenix.arena.TimeBase;
import com.syrenix.arena.Unit;

final class PlaneStateTask
        implements Runnable {
    private MultiplayerGameController controller;
    private Unit plane;
    private int sequenceId;
    private float posX;
    private float posY;
    private float rotation;
    private long executeTime;
    private float speed;
    private float altitude;

    PlaneStateTask(MultiplayerGameController multiplayergamecontroller, Unit unit, int seq, float x,
                   float y, float rotate, long time, float spd, float alt) {
        controller = multiplayergamecontroller;
        plane = unit;
        sequenceId = seq;
        posX = x;
        posY = y;
        rotation = rotate;
        executeTime = time;
        speed = spd;
        altitude = alt;
    }

    @Override
    public final void run() {
        if (plane != null) {
            Gdx.a.a("MultiplayerGameController.onPlaneState", (new StringBuilder()).append("Executing plane state (sequence ID ").append(sequenceId).append(") with position <").append(posX).append(", ").append(posY).append("> and rotation of ").append(rotation).append(".").toString());
            Gdx.a.a("MultiplayerGameController.onPlaneState", (new StringBuilder()).append("Reference Time:").append(plane.getTimestamp()).toString());
            // The logged diff is executeTime minus the sum of the current time and
            // TimeBase.baseTime. An executeTime of 5000 against a sum of 4800 logs 200, meaning
            // the task ran before its scheduled time.
            Gdx.a.a("MultiplayerGameController.onPlaneState", (new StringBuilder()).append("pTimeToExecute:").append(executeTime).append(" Current NTP Time: ").append(System.currentTimeMillis() + TimeBase.baseTime).append(" diff:").append(executeTime - (System.currentTimeMillis() + TimeBase.baseTime)).toString());
            // Fields map as written: rotation to heading, speed to setTargetHeading, altitude to
            // maxSpeed.
            plane.heading = rotation;
            plane.setTargetHeading(speed);
            plane.position.a(posX, posY);
            plane.maxSpeed = altitude;
            // lift is raised to altitude when it is lower, and is never lowered here.
            if (plane.lift < altitude) {
                plane.lift = altitude;
            }

            // The cache is refreshed only after every field has been written.
            plane.updateCache();
        }
    }
}
