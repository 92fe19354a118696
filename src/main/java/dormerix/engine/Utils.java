/*
 * Clamps a float into min..max; for example clamp(0, 1, 1.5) gives 1.
 */
package dormerix.engine;

public final class Utils {

    /**
     * Returns value limited to min..max.
     */
    public static float clamp(float min, float max, float value) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
