package dormerix.ui;

import dormerix.engine.KeyEvent;
import dormerix.engine.TouchEvent;

/**
 * A screen over the scene. One is current and one may lie over it; the plain Screen draws nothing
 * and stays current during a round.
 */
public class Screen {

    private static Screen current = null;
    private static Screen overlay = null;
    private String name;

    public Screen(String name) {
        this.name = name;
    }

    public static void show(Screen screen) {
        current = screen;
    }

    public static void setOverlay(Screen screen) {
        overlay = screen;
    }

    public static Screen getCurrent() {
        return current;
    }

    /**
     * Draws the current screen, then the overlay.
     */
    public static void paintAll() {
        if (current != null) {
            current.paint();
        }
        if (overlay != null) {
            overlay.paint();
        }
    }

    public String getName() {
        return this.name;
    }

    public void close() {
        if (current == this) {
            current = null;
        }
    }

    /** Called once a frame while the screen is current. */
    public void update() {
    }

    public void paint() {
    }

    public void onKey(KeyEvent event) {
    }

    public void onTouch(TouchEvent event) {
    }
}
