/*
 * A full-screen canvas that paints black, then the core's scene, then the current and overlay
 * screens, and finally the achievement banner, so later layers cover earlier ones. Key and pointer
 * presses become events queued in Platform.events for Application's frame loop.
 */
package dormerix.system;

import dormerix.engine.KeyEvent;
import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.engine.TouchEvent;
import dormerix.gameplay.AchievementPopup;
import dormerix.graphics.Painter;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas: it draws the scene, the screens and the achievement banner, and queues
 * presses for the frame loop.
 */
public final class MainCanvas extends Canvas {

    public MainCanvas() {
        setFullScreenMode(true);
    }

    public void repaintNow() {
        repaint();
        serviceRepaints();
    }

    protected void paint(Graphics g) {
        // Both drawing helpers get this paint's Graphics before anything is drawn.
        Painter.setGraphics(g);
        TextRenderer.setGraphics(g);
        Painter.fillRectColor(0, 0, 0, Platform.screenWidth, Platform.screenHeight);
        Application.core.render();
        Screen.paintAll();
        AchievementPopup.update();
    }

    protected void keyPressed(int keyCode) {
        // getGameAction maps the raw code so that screens can test for Canvas.UP, DOWN or FIRE.
        Platform.events.addElement(new KeyEvent(true, keyCode, getGameAction(keyCode)));
    }

    protected void pointerPressed(int x, int y) {
        // Type 1 with gesture 1 marks this as a press that counts as a tap.
        Platform.events.addElement(new TouchEvent(1, 1, x, y));
    }
}
