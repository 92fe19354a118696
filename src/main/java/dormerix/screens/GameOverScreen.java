/*
 * Shows the end of a round: it keeps the score it was built with and draws it under a title. Any
 * key or tap is handed to the game core's openMenu.
 */
package dormerix.screens;

import dormerix.engine.KeyEvent;
import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.engine.TouchEvent;
import dormerix.gameplay.GameLoop;
import dormerix.system.Application;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the score of the round that ended; a key or tap goes back to the menu.
 */
public final class GameOverScreen extends Screen {

    public final int score;

    public GameOverScreen(int score) {
        super("GameOverScreen");
        this.score = score;
    }

    public void paint() {
        // Both lines are centred horizontally, the title a third of the way down the screen and
        // the score at mid-height.
        TextRenderer.drawString("Game over", Platform.screenWidth / 2, Platform.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER, 0);
        TextRenderer.drawString("Score: " + this.score, Platform.screenWidth / 2, Platform.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
    }

    /**
     * Any key at all returns to the menu, not only fire; the key code is not looked at.
     */
    public void onKey(KeyEvent event) {
        ((GameLoop)Application.core).openMenu();
    }

    public void onTouch(TouchEvent event) {
        ((GameLoop)Application.core).openMenu();
    }
}
