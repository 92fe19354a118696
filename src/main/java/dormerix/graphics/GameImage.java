package dormerix.graphics;

/**
 * An lcdui image as the painter draws it.
 */
public class GameImage {

    public javax.microedition.lcdui.Image image = null;

    public int getWidth() {
        return this.image.getWidth();
    }

    public int getHeight() {
        return this.image.getHeight();
    }
}
