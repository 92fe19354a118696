/*
 * Base class with empty touch, key, update and render hooks, plus int queries that all return 0.
 * The static paused and muted flags are shared by every instance.
 */
package dormerix.core;

import dormerix.engine.TouchEvent;
import dormerix.engine.KeyEvent;

public class CoreBase {

    public static boolean paused = false;
    public static boolean muted = false;

    public void onTouch(TouchEvent event) {
    }

    public void onKey(KeyEvent input) {
    }

    public void update(long time) {
    }

    public void render() {
    }

    public int getMode() {
    	return 0;
    }
    
    public int loadStep(String s) {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getState() {
        return 0;
    }

}
