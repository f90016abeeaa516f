package com.syrenix.net;

/**
 * Game and geometry-related math utils.
 */
public final class AngleUtils {
         
    /**
     * Translate the internal coordinate system to compass heading.
     * @param internal The internal angle to convert.
     * @return The compass heading corresponding to the input.
     */
    public static float toHeading(float internal) {
        // The result lies in (0, 360]. For example, internal 0 gives 450, which wraps to 90, and
        // internal 90 gives 360.
        float heading = (float)-(internal - 90.0) + 360.0f;
        while (heading <= 0)
            heading += 360;
        while (heading > 360)
            heading -= 360;
        return heading;
    }
}
