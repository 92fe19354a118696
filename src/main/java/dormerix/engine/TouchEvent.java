package dormerix.engine;

/**
 * A pointer event: type 1 is a press, and a gesture above 0 is a tap at (x, y).
 */
public final class TouchEvent {

    public int type;
    public int gesture;
    public int x;
    public int y;

    public TouchEvent(int type, int gesture, int x, int y) {
        this.type = type;
        this.gesture = gesture;
        this.x = x;
        this.y = y;
    }
}
