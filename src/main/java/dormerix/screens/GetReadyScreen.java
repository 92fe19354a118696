package dormerix.screens;

import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.gameplay.GameScene;
import dormerix.ui.Screen;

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
        TextRenderer.drawString("Get ready!", Platform.screenWidth / 2, Platform.screenHeight / 3, 3, 0);
        TextRenderer.drawString("Tap or press 2 to jump", Platform.screenWidth / 2, Platform.screenHeight / 3 + 30, 3, 1);
    }
}
