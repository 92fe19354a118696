/*
 * Runs the game as a MIDlet. startApp builds the canvas, records its size, loads career data,
 * creates and initialises the game core, opens the menu and starts a thread that runs the frame
 * loop. Each frame drains the event queue that MainCanvas fills, passing every event to the
 * current screen and, while a round runs, to the core. It then advances the core and the screen by
 * the elapsed milliseconds unless paused, and repaints. pauseApp sets the shared pause flag, which
 * the next queued event clears through Device.onInput; destroyApp ends the loop and saves career
 * data.
 */
package dormerix.system;

import dormerix.core.CoreBase;
import dormerix.engine.Device;
import dormerix.engine.KeyEvent;
import dormerix.engine.Platform;
import dormerix.engine.TouchEvent;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.GameLoop;
import dormerix.gameplay.GameScene;
import dormerix.graphics.Painter;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: it starts the game core on the canvas and runs the frame loop.
 */
public final class Application extends MIDlet implements Runnable {

    public static Canvas canvas = null;
    public static CoreBase core = null;
    private boolean alive = false;

    /**
     * Starts once; after pauseApp the loop goes on and the next press ends the pause.
     */
    protected void startApp() {
        // A second startApp after a pause must not build a second canvas, core or loop thread.
        if (this.alive) {
            return;
        }
        canvas = new MainCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        Platform.screenWidth = canvas.getWidth();
        Platform.screenHeight = canvas.getHeight();
        CareerData.load();
        GameLoop game = new GameLoop();
        core = game;
        game.init();
        game.openMenu();
        this.alive = true;
        new Thread(this).start();
    }

    protected void pauseApp() {
        CoreBase.paused = true;
    }

    protected void destroyApp(boolean unconditional) {
        this.alive = false;
        CareerData.save();
    }

    /**
     * Each frame handles the queued presses, advances the round and the current screen by the real
     * elapsed time unless paused, then repaints.
     */
    public void run() {
        // The first frame's step is measured from here rather than from zero.
        Platform.resetTimer();
        while (this.alive) {
            while (Platform.events.size() > 0) {
                Object event = Platform.events.elementAt(0);
                // The head is removed before it is handled, so the queue stays oldest-first, and
                // events the canvas adds meanwhile are still handled in this same frame.
                Platform.events.removeElementAt(0);
                // Any event, key or touch, clears the pause before it is dispatched.
                Device.onInput();
                Screen screen = Screen.getCurrent();
                if (event instanceof KeyEvent) {
                    if (screen != null) {
                        screen.onKey((KeyEvent)event);
                    }
                    if (GameScene.running) {
                        core.onKey((KeyEvent)event);
                    }
                } else {
                    if (screen != null) {
                        screen.onTouch((TouchEvent)event);
                    }
                    if (GameScene.running) {
                        core.onTouch((TouchEvent)event);
                    }
                }
            }
            long now = Platform.currentTime();
            // The step is real elapsed time, for example a 20 ms sleep plus 5 ms of work gives 25.
            // Because frameStart moves on even while paused, the first step after a pause does not
            // include the paused time.
            long step = now - Platform.frameStart;
            Platform.frameStart = now;
            if (!CoreBase.paused) {
                core.update(step);
                // getCurrent is read again because core.update may have changed the current
                // screen.
                if (Screen.getCurrent() != null) {
                    Screen.getCurrent().update();
                }
            }
            Painter.refresh();
            try {
                // The sleep only sets a floor on frame time; any extra time reaches the game
                // through the next step.
                Thread.sleep(20L);
            } catch (InterruptedException ex) {
            }
        }
    }
}
