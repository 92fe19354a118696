/*
 * Gives GameImage's width and height under shorter method names.
 */
package dormerix.graphics;

public final class Image extends GameImage {

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }
}
