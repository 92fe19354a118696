/*
 * Checks the achievement banner. Crossing x 40000 in first-level mode shows nothing, while doing
 * so in endless mode shows a named banner that is drawn onto an offscreen image. Ids unlocked
 * while a banner is showing wait their turn. The banner's private state is read and set through
 * reflection.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;

import dormerix.Emulator;
import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Painter;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class AchievementTest {

    private static Field popup(String name) throws Exception {
        Field field = AchievementPopup.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Crosses x 40000 in a round of the given mode, the banner idle before. */
    private static void crossMark(GameLoop core, int mode) {
        GameScene.gameMode = mode;
        core.unload();
        for (int i = 0; i < 4; ++i) {
            core.loadStep("/piece1.lrs");
        }
        // Unloading and four load steps build a fresh round; the player then starts half a unit
        // short of the mark, and one 16 ms update carries it across.
        GameScene.player.posX = 39999.5F;
        GameScene.player.update(16);
    }

    @Test
    public void endlessRoundShowsNamedBannersInTurn() throws Exception {
        Emulator.start("dormerix.Emulator$Idle");
        Platform.screenWidth = 800;
        Platform.screenHeight = 480;
        GameLoop core = new GameLoop();
        core.init();

        crossMark(core, 2);
        // Mode 2 must leave the banner unshown, so shownAt stays 0.
        assertEquals(0L, popup("shownAt").getLong(null));

        crossMark(core, 1);
        assertEquals("Long run: 40000", popup("text").get(null));
        Image screen = Image.createImage(800, 480);
        Painter.setGraphics(screen.getGraphics());
        TextRenderer.setGraphics(screen.getGraphics());
        Thread.sleep(350L);
        AchievementPopup.update();
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 400, 470, 1, 1);
        // The pixel near the bottom centre of the 800 by 480 image must have the expected colour
        // once the banner has drawn.
        assertEquals(0x966414, pixel[0] & 0xFFFFFF);

        // ids that come while a banner is shown wait, and follow in the order they came
        Achievements.unlock(8);
        Achievements.unlock(7);
        assertEquals("Long run: 40000", popup("text").get(null));
        // Moving shownAt back more than 2 s makes the next update bring up the next waiting id. Id
        // 8 comes first and id 7 after it, in the order they were unlocked.
        popup("shownAt").setLong(null, Platform.currentTime() - 2001L);
        AchievementPopup.update();
        assertEquals("Marathon: 100000", popup("text").get(null));
        popup("shownAt").setLong(null, Platform.currentTime() - 2001L);
        AchievementPopup.update();
        assertEquals("Long run: 40000", popup("text").get(null));
    }
}
