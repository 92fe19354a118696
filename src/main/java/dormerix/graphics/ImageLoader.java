package dormerix.graphics;

import dormerix.engine.Log;
import java.io.IOException;

/**
 * Loads images from the jar's resources.
 */
public final class ImageLoader {

    public static GameImage load(String path) {
        return loadImage(path);
    }

    /**
     * Returns null, and logs the path, when the image is missing or can't be read.
     */
    public static Image loadImage(String path) {
        Image loaded = new Image();
        try {
            loaded.image = javax.microedition.lcdui.Image.createImage(path);
            return loaded;
        } catch (IOException ex) {
            Log.write(16, "Image " + path + " loading error!!!");
            return null;
        }
    }
}
