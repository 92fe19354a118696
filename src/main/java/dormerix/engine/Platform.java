package dormerix.engine;

import java.util.Vector;

/**
 * The canvas size, the clock, the input queue and the text table.
 */
public final class Platform {

    public static int screenWidth;
    public static int screenHeight;
    public static TextTable texts = null;
    /** The next frame step is measured from this time. */
    public static long frameStart = 0L;
    /** KeyEvents and TouchEvents not yet handled, oldest first. */
    public static final Vector events = new Vector();

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void resetTimer() {
        frameStart = currentTime();
    }

    public static void resetKeys() {
        events.removeAllElements();
    }
}
