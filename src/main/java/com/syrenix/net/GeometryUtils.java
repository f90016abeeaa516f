package com.syrenix.net;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.syrenix.net.logging.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GeometryUtils {

    private static Logger logger = LoggerFactory.getLogger(GeometryUtils.class.getName(), Level.INFO);

    /**
     * Returns the distance between the two vectors of points.
     * point1: the first point
     * point2: the second point
     * the distance between the two points
     */
    public static float distance(Vector2 point1, Vector2 point2) {
        float squaredDist = squaredDistance(point1.a, point1.b,
                                            point2.a, point2.b);
        
        return (float) Math.sqrt(squaredDist);
    }

    /**
     * Returns the squared distance between the two points given as params.
     */
    public static float squaredDistance(float x1, float y1,
                                        float x2, float y2) {
        float deltaX = x2 - x1;
        float deltaY = y2 - y1;
        return (deltaX * deltaX) + (deltaY * deltaY);
    }

    /**
     * Rotates the supplied vector by the supplied angle. 
     * vector: the Vector object that will be rotated in-place.
     * angle: angle to rotate the vector by.
     */
    public static void rotate(Vector2 vector, float angle) {
        // A zero angle leaves the vector untouched.
        if (angle != 0) {
            // Both components are computed before vector.a(x, y), so y still reads the original x
            // and y of the vector.
            float x = (MathUtils.d(angle) *
                       vector.a) - (MathUtils.c(angle) * vector.b);
            float y = (MathUtils.c(angle) * vector.a) +
                          (MathUtils.d(angle) * vector.b);
            vector.a(x, y);
        }
    }

    /**
     * Normalizes the supplied angle to the range -180..180. 
     */
    public static float normalizeAngle(float angle) {
        
        // The range excludes -180 and includes 180, so -180 comes back as 180.
        return wrapAngle(angle, -180, 180);
    }

    /**
     * Constrains the supplied angle to the supplied range.
     * angle: the value to constrain 
     * minimum: minimum allowed value
     * maximum: maximum allowed value
     * the angle value constrained to the supplied range
     */
    public static float wrapAngle(float angle, float minimum,
                                  float maximum) {
        // Each loop shifts by whole turns. For example, 900 with -180..180 becomes 540, then 180,
        // which is kept because the upper bound is inclusive.
        while (angle <= minimum) {
            angle += 360;
        }
        while (angle > maximum) {
            angle -= 360;
        }
        return angle;
    }

    /**
     * Calculates the amount of angle that separates the two
     * supplied angles. Always returns a positive value.
     */
    public static float angleDifference(float angle1, float angle2) {
        // The result lies in 0..180. For example, 10 and 350 give the absolute value of
        // normalizeAngle(-340), which is 20.
        return Math.abs(normalizeAngle(angle1 - angle2));
    }

    /**
     * Calculates the amount of angle that separates the two
     * supplied angles. The returned value is signed. 
     */
    public static float signedAngleDifference(float angle1, float angle2) {
        // The difference is wrapped before its sign is read. For example, 10 and 350 give 20, not
        // -340.
        return normalizeAngle(angle1 - angle2);
    }

    /**
     * Determines which way to turn to get from sourceAngle to
     * destAngle, from the sign of the normalized difference:
     * 1 when it is negative, -1 when it is positive, 0 otherwise.
     */
    public static int turnDirection(float sourceAngle, float destAngle) {
        float dif = MathUtils.c(
                GeometryUtils.normalizeAngle(sourceAngle - destAngle)
        );

        // The sign is inverted: a negative dif returns 1 and a positive dif returns -1.
        if (dif < 0) {
            return 1;
        }
        else if (dif > 0) {
            return -1;
        }
        else {
            return 0;
        }
    }

    /**
     * Sets the supplied vector to the given angle on the
     * unit circle, then applies the given scale to it.
     */
    public static void setFromAngle(float scale, float angle,
                                    Vector2 vector) {
        vector.a(MathUtils.d(angle), MathUtils.c(angle));
        // This must follow the first call so it acts on the components just set from angle.
        vector.a(scale);
    }

    /**
     * Finds the angle of the line from vector1 to vector2, in degrees.
     */
    public static float angleBetween(Vector2 vector1, Vector2 vector2) {
        float dX = vector2.a - vector1.a;
        float dY = vector2.b - vector1.b;
        // Note the argument order: y first, then x. 57.295776 is 180 divided by pi, which converts
        // the radian result to degrees.
        return MathUtils.a(dY, dX) * 57.295776f;
    }

    /**
     * Applies the given angle to a new copy of the vector.
     */
    public static Vector2 rotatedCopy(Vector2 v, float angle) {
        // Only the new copy receives b(angle); v is left as passed.
        return new Vector2(v).b(angle);
    }

    /**
     * Returns the discriminant of the quadratic equation.
     */
    public static double discriminant(float scale, float distance,
                                      float timeRemaining) {
        // Computes distance squared minus 4 times scale times timeRemaining. For example, distance
        // 10, scale 2 and timeRemaining 3 give 100 - 24 = 76.
        return (Math.pow(distance, 2.0d) - (4.0f * scale * timeRemaining));
    }
}
