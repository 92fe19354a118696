/*
 * Tests the round rules on one GameLoop shared by every test and initialised once on an 800 by 480
 * screen. It covers the four load steps, ground detection on laser lines, diamond pickup, and the
 * recycling of track pieces and trimming of lines as the view moves. It also checks how many track
 * fragments each mode loads. startRound rebuilds a first-level round the way the menu does, and
 * private fragment data is read through reflection.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import dormerix.Emulator;
import dormerix.engine.Platform;
import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class RoundRulesTest {

    /**
     * It is static so that every test reuses the single core that startEngine initialises.
     */
    private static GameLoop core = new GameLoop();

    @BeforeClass
    public static void startEngine() {
        Emulator.start("dormerix.Emulator$Idle");
        Platform.screenWidth = 800;
        Platform.screenHeight = 480;
        core.init();
    }

    /** Starts a first-level round as the menu does, with no lines yet. */
    private static Player startRound() {
        GameScene.gameMode = 2;
        core.unload();
        for (int i = 0; i < 4; ++i) {
            core.loadStep("/level_1.lrs");
        }
        return GameScene.player;
    }

    @Test
    public void loadStepAdvancesOneStateACall() {
        Player old = startRound();
        core.unload();
        GameScene.zoom = 1.0F;
        // After unload, each call returns 1 and takes one step. Zoom stays 1 after two steps and
        // becomes 0.5 on the third. The fourth step replaces the player, starts the intro and lays
        // three track pieces.
        assertEquals(1, core.loadStep("/level_1.lrs"));
        assertEquals(1, core.loadStep("/level_1.lrs"));
        assertEquals(1.0F, GameScene.zoom, 0.0F);
        assertEquals(1, core.loadStep("/level_1.lrs"));
        assertEquals(0.5F, GameScene.zoom, 0.0F);
        assertEquals(old, GameScene.player);
        assertEquals(1, core.loadStep("/level_1.lrs"));
        assertNotSame(old, GameScene.player);
        assertTrue(GameScene.introPhase);
        assertEquals(3, GameScene.track.pieces.size());

        core.unload();
        // With a missing file the first step returns 0, yet the next three still return 1 and a
        // new player is still made.
        assertEquals(0, core.loadStep("/missing.lrs"));
        Player started = GameScene.player;
        for (int i = 0; i < 3; ++i) {
            assertEquals(1, core.loadStep("/missing.lrs"));
        }
        assertNotSame(started, GameScene.player);
    }

    @Test
    public void groundIsTheLaserLineUnderThePlayer() {
        Player player = startRound();
        float y = player.posY;
        Track track = GameScene.track;
        assertFalse(track.checkGround());
        // halfway from y to y + 80 is y + 40, within half the character's size (50)
        track.addLine(200.0F, y);
        track.addLine(300.0F, y + 80.0F);
        assertTrue(track.checkGround());
        track.lines.removeAllElements();
        track.addLine(200.0F, y);
        // With the second point at y + 120 the midpoint lies at y + 60, which is beyond 50, so
        // there is no ground.
        track.addLine(300.0F, y + 120.0F);
        assertFalse(track.checkGround());
    }

    @Test
    public void passingADiamondCollectsIt() {
        Player player = startRound();
        Track track = GameScene.track;
        Diamond near = new Diamond();
        // near sits 8 behind the player and 20 off in y, so it is taken; high, 80 off in y, and
        // ahead, 100 in front, both stay.
        near.setup(player.posX - 8.0F, player.posY + 20.0F);
        Diamond high = new Diamond();
        high.setup(player.posX - 8.0F, player.posY - 80.0F);
        Diamond ahead = new Diamond();
        ahead.setup(player.posX + 100.0F, player.posY);
        track.diamonds.addElement(near);
        track.diamonds.addElement(high);
        track.diamonds.addElement(ahead);
        int collected = Player.diamondsCollected;

        track.collectDiamonds();
        assertEquals(collected + 1, Player.diamondsCollected);
        assertEquals(2, track.diamonds.size());
        assertFalse(track.diamonds.contains(near));
    }

    @Test
    public void piecesRecycleAndLinesTrimBehindTheView() {
        Player player = startRound();
        GameScene.running = true;
        GameScene.track.addLine(-1200.0F, player.posY);
        player.posX = 700.0F;
        // One 16 ms tick with the player at x 700 must move the camera to viewX. It must also
        // leave three pieces, running from 512 to 1536 and so spaced 512 apart.
        GameScene.tick(16);
        GameScene.running = false;

        assertEquals(GameScene.viewX, GameScene.cameraX, 0.0F);
        Vector pieces = GameScene.track.pieces;
        assertEquals(3, pieces.size());
        assertEquals(512.0F, ((TrackPiece)pieces.firstElement()).x, 0.0F);
        assertEquals(1536.0F, ((TrackPiece)pieces.lastElement()).x, 0.0F);
        // the line 1200 behind the origin is more than a screen (1600 units at zoom 0.5) behind
        assertEquals(0.0F, ((Laser)GameScene.track.lines.firstElement()).startX, 0.0F);
    }

    private static Object field(Object owner, String name) throws Exception {
        // owner is null for static fields such as fragments.
        Field field = TrackFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void trackFragmentsLoadByMode() throws Exception {
        TrackFragment.initFirstLevel();
        Vector fragments = (Vector)field(null, "fragments");
        assertEquals(1, fragments.size());
        assertEquals(4, ((int[])field(fragments.firstElement(), "typeIds")).length);
        // The first-level fragment has four type ids, and its second segment offset is 256.
        assertEquals(256.0F, ((float[])field(fragments.firstElement(), "segmentOffsets"))[1], 0.0F);

        TrackFragment.initEndless();
        assertEquals(1, ((Vector)field(null, "fragments")).size());

        GameScene.levelIndex = 0;
        TrackFragment.initStory();
        assertEquals(1, ((Vector)field(null, "fragments")).size());
        // Story level index 5 loads no fragment, while index 0 loads one. The index is set back to
        // 0 afterwards so that other tests see the default.
        GameScene.levelIndex = 5;
        TrackFragment.initStory();
        assertEquals(0, ((Vector)field(null, "fragments")).size());
        GameScene.levelIndex = 0;
    }
}
