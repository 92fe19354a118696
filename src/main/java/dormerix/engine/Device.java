package dormerix.engine;

import dormerix.core.CoreBase;

public final class Device {

    /** Blocks of work done in 50 ms, rated once by EngineInit.prepare. */
    public static int speedRate = 0;

    /**
     * Called on each press: a press ends a pause.
     */
    public static void onInput() {
        CoreBase.paused = false;
    }
}
