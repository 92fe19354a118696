/*
 * Drives the whole application through the emulator as a player would. A key press starts a round
 * from the menu, number-key taps keep the runner alive until it falls, and the game over screen
 * reports the score. Pointer taps then return to the menu and pick another mode. Screens change on
 * another thread, so each step waits for the expected screen before it checks static game state.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.Emulator;
import dormerix.engine.Platform;
import dormerix.gameplay.GameScene;
import dormerix.menu.MenuScreen;
import dormerix.screens.GameOverScreen;
import dormerix.screens.GetReadyScreen;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ApplicationTest {

    /**
     * Polls up to 250 times at 20 ms, about five seconds, then asserts so that a timeout reports
     * the screen actually shown.
     */
    private static void waitFor(Class screen) throws InterruptedException {
        for (int i = 0; i < 250 && !screen.isInstance(Screen.getCurrent()); ++i) {
            Thread.sleep(20L);
        }
        assertTrue("expected " + screen.getName() + ", got " + Screen.getCurrent(), screen.isInstance(Screen.getCurrent()));
    }

    @Test
    public void roundPlaysFromMenuToGameOverAndBack() throws Exception {
        Emulator.start("dormerix.system.Application");
        waitFor(MenuScreen.class);
        MainCanvas canvas = (MainCanvas)Application.canvas;

        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        waitFor(GetReadyScreen.class);
        assertEquals(2, GameScene.gameMode);
        assertTrue(GameScene.introPhase);

        // Three taps half a second apart keep the runner on the flat intro line; then it falls.
        for (int i = 0; i < 3; ++i) {
            canvas.keyPressed(Canvas.KEY_NUM2);
            Thread.sleep(500L);
            assertTrue(GameScene.running);
            assertEquals("GameScreen", Screen.getCurrent().getName());
        }
        waitFor(GameOverScreen.class);
        // The score equals the three taps made before the fall.
        assertEquals(3, ((GameOverScreen)Screen.getCurrent()).score);

        canvas.pointerPressed(10, 10);
        waitFor(MenuScreen.class);
        // a tap on the third entry starts an endless round
        canvas.pointerPressed(Platform.screenWidth / 2, Platform.screenHeight / 2 + 60);
        waitFor(GetReadyScreen.class);
        assertEquals(1, GameScene.gameMode);
    }
}
