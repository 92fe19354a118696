package dormerix.system;

import java.io.InputStream;

public final class Resources {

    /**
     * Returns null when the jar has no such resource.
     */
    public static InputStream open(String path) {
        return Resources.class.getResourceAsStream(path);
    }
}
