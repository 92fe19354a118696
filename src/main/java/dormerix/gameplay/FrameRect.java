package dormerix.gameplay;

/**
 * An animation frame's rectangle, in fractions of the image size.
 */
public final class FrameRect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
