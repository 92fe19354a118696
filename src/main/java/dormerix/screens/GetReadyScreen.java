package dormerix.screens;

import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.gameplay.GameScene;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Graphics;

/**
 * Shown over the round's intro; the first tap closes it.
 */
public final class GetReadyScreen extends Screen {

    public GetReadyScreen() {
        super("GetReadyScreen");
    }

    /**
     * Ends the intro and leaves a plain screen current for the rest of the round.
     */
    public void close() {
        GameScene.introPhase = false;
        Screen.show(new Screen("GameScreen"));
    }

    public void paint() {
        TextRenderer.drawString("Get ready!", Platform.screenWidth / 2, Platform.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER, 0);
        TextRenderer.drawString("Tap or press 2 to jump", Platform.screenWidth / 2, Platform.screenHeight / 3 + 30, Graphics.HCENTER | Graphics.VCENTER, 1);
    }
}
