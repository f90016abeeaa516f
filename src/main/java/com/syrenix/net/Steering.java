package com.syrenix.net;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Steering {

    /**
     * Logs at FINER and above through the handlers LoggerFactory attaches.
     */
    private static Logger log = LoggerFactory.getLogger(Steering.class.getName(), Level.FINER);

    /**
     * Shared by every call to solveQuadratic, which overwrites it each time.
     */
    private static Vector2 scratch = new Vector2();

    /**
     * Returns the number of seconds until the target angle will be reached at
     * the specified turn rate.
     */
    public static float timeToTarget(float a1, float a2, float turnRate) {
        a1 = GeometryUtils.normalizeAngle(a1);
        a2 = GeometryUtils.normalizeAngle(a2);
        // Math.abs makes the sign of turnRate irrelevant. A turnRate of 0 gives Infinity, or NaN
        // when the angles already match.
        return Math.abs(GeometryUtils.signedAngleDifference(a2, a1) / turnRate);
    }

    /**
     * Returns the distance between the specified points divided by 40.
     */
    public static float scaledDistance(Vector2 p1, Vector2 p2) {
        // For example, points 200 apart give 5.
        return GeometryUtils.distance(p1, p2) / 40;
    }

    public static float scaleFactor(float d) {
        // Linear in d and 0 at d = 0; d = 20 gives 1.0.
        return 0.00F + 0.05f * d;
    }
    
    /**
     * Keeps the magnitude of turnRate but takes the sign from turnDirection, so -3 becomes 3 for a
     * positive direction, and 0 when no turn is needed.
     */
    private static float signedTurnRate(float a1, float a2, float turnRate) {
        int dir = GeometryUtils.turnDirection(a1, a2);
        return dir > 0 ? Math.abs(turnRate) : dir < 0 ? -Math.abs(turnRate) : 0;
    }

    /**
     * Moves v1 toward v2 by the signed turn rate times dt. Returns v2 once the
     * step would overshoot the angle between them.
     */
    public static float approachValue(float v1, float v2, float input, float dt) {
        float diff = v1 - v2;
        diff = GeometryUtils.normalizeAngle(diff);
        float turnRate = signedTurnRate(v1, v2, input);
        float turn = turnRate * dt;
        // Snapping to v2 stops the step from passing the target. The returned v1 + turn is not
        // normalized.
        if (Math.abs(turn) > Math.abs(diff)) {
            return v2;
        }
        return v1 + turn;
    }

    public static void seekVelocity(Vector2 currentPosition, Vector2 destination, float speed, Vector2 velocity) {
        velocity.a(destination.c().b(currentPosition).a(speed).c(currentPosition));
    }

    /**
     *
     * Calculates the displacement of moving at the specified speed in the
     * specified direction for the specified amount of time.
     *
     * @param heading The direction of movement.
     * @param speed The speed of movement.
     * @param dt The elapsed time.
     * @param velocity Receives the displacement (dx,dy).
     *
     */
    public static void moveForward(float heading, float speed, float dt, Vector2 velocity) {
        // s is the distance covered; speed 10 over dt 0.5 gives 5.
        float s = speed * dt;
        velocity.b(MathUtils.d(heading) * s, MathUtils.c(heading) * s);
    }

    /**
     * Calculates the displacement from steering from the specified starting
     * heading toward the specified ending heading, at the specified speed
     * and turn rate for the specified amount of time (dt).
     *
     * Once the desired heading is reached, the rest of dt is spent moving
     * along the desired heading.
     */
    public static void steerArc(float headingCurrent, float headingDesired, float speed, float turnRate, float dt, Vector2 displacement) {
        float t = signedTurnRate(headingCurrent, headingDesired, turnRate);
        // No turn is needed, so all of dt is spent moving straight.
        if (t == 0) {
            moveForward(headingCurrent, speed, dt, displacement);
            return;
        }

        turnRate = t;

        // Calculate how long it would take to reach the desired heading.
        float headingDifference = GeometryUtils.angleDifference(headingCurrent, headingDesired);
        // For example, a difference of 30 at a rate of 60 takes 0.5 s; with dt = 1 the other 0.5 s
        // is spent on the desired heading.
        float timeToHeading = headingDifference / turnRate;
        timeToHeading = Math.abs(timeToHeading);
        float newDt = timeToHeading;

        // Limit the time interval so the turn does not overshoot its mark.
        if (timeToHeading > dt) {
            // newDt is now the smaller of timeToHeading and dt.
            newDt = dt;
        }

        if (turnRate == 0) {
            // Path is a line.
            moveForward(headingCurrent, speed, newDt, displacement);
        } else {
            // Path is an arc.
            float curveRadius = (speed) / (0.0174532925199432957f * turnRate);

            // If the turn rate is negative, treat it as a positive turn, but
            // sweep the curve to the other side.
            boolean negativeTurnRate = false;
            // curveRadius above is speed over the turn rate converted from degrees to radians;
            // speed 10 at 90 per second gives about 6.37.
            if (turnRate < 0) {
                negativeTurnRate = true;
                turnRate *= -1;
            }

            // Calculate the angle along the curve.
            float t2 = turnRate * newDt;

            // The displacement along the arc.
            float xc = (MathUtils.d(t2) - 1) * (curveRadius);
            float yc = MathUtils.c(t2) * (curveRadius);

            if (negativeTurnRate) {
                yc *= -1;
            }

            //Rotate the final displacement to match the current heading.
            Vector2 dstep = new Vector2(xc, yc);
            // The arc is built in a local frame; rotating by headingCurrent - 90 lines it up with
            // the current heading.
            GeometryUtils.rotate(dstep, headingCurrent - 90);

            //Set displacement.
            displacement.c(dstep);
        }
        // True only when the turn finished before dt ran out, that is newDt < dt.
        if (!(dt <= newDt)) {
            // Desired heading was reached, continue for remainder of delta time.
            moveForward(headingDesired, speed, dt - newDt, displacement);
        }

        return;
    }

    /**
     * Solves the intercept quadratic for the time at which a point leaving
     * (x1, y1) at the given speed meets a target at (x2, y2) moving with
     * heading2 and speed2. Returns the smallest positive root, or 0 if there
     * is none.
     */
    public static float solveQuadratic(float x1, float y1, float speed, float x2, float y2, float heading2, float speed2) {

        //Set scratch vector to represent target's heading and speed.
        GeometryUtils.setFromAngle(speed2, heading2, scratch);

        //Set the quadratic coefficients.
        float a = square(scratch.a) + square(scratch.b) - square(speed);
        // b and c use the offset from (x1, y1) to (x2, y2); c is its squared length.
        float b = 2 * ((scratch.a * (x2 - x1) + scratch.b * (y2 - y1)));
        float c = square(x2 - x1) + square(y2 - y1);

        // Equal speeds leave a linear equation, b t + c = 0.
        if (a == 0) {
            return b < 0 ? -c / b : 0;
        }

        //Calculate intermediate value discriminant, if negative quit.
        double d = GeometryUtils.discriminant(a, b, c);
        // A negative discriminant means no real root and so no intercept time.
        if (d < 0) {
            return 0;
        }

        // Example: from the origin at speed 2 toward a still target at (3, 0), a = -4, b = 0, c =
        // 9, and the positive root 1.5 is returned.
        float t1 = (float) ((-b + (float) Math.sqrt(d)) / (2 * a));
        float t2;

        // When the roots coincide and t1 is positive, t2 is not needed.
        if ((d != 0) || (!(t1 > 0))) {
            //Roots differ or 1st root is not positive.
            //Compute 2nd root.
            t2 = (float) ((-b - (float) Math.sqrt(d)) / (2 * a));

            if ((t1 <= 0) && (t2 <= 0)) {
                return 0;
            } else if (t1 <= 0) {
                //roots are different and t2 is the only positive root.
                return t2;
            } else if (t2 <= 0) {
                //roots are different and t1 is the only positive root.
                return t1;
            } else {
                //2 positive roots, choose the smaller.
                if (t1 < t2) {
                    //choose t1
                    return t1;
                } else {
                    //choose t2
                    return t2;
                }
            }
        } else {
            //Single root, and it is positive.
            return t1;
        }
    }

    private static float square(float f) {
        // Computed in double and cast back to float.
        return (float) Math.pow(f, 2);
    }
}
