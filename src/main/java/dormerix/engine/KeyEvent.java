package dormerix.engine;

/**
 * A key event with the MIDP key code and the canvas game action it maps to.
 */
public final class KeyEvent {

    public boolean pressed;
    public int keyCode;
    public int action;

    public KeyEvent(boolean pressed, int keyCode, int action) {
        this.pressed = pressed;
        this.keyCode = keyCode;
        this.action = action;
    }
}
