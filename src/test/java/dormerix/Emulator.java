package dormerix;

import javax.microedition.midlet.MIDlet;
import org.microemu.app.Headless;

/**
 * Starts MicroEmulator without a window, once per test JVM, with an in-memory record store.
 */
public final class Emulator {

    /** A MIDlet that does nothing, for tests that drive the game's classes themselves. */
    public static final class Idle extends MIDlet {
        protected void startApp() {
        }

        protected void pauseApp() {
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    private static boolean started = false;

    public static synchronized void start(String midlet) {
        if (!started) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", midlet});
            started = true;
        }
    }
}
