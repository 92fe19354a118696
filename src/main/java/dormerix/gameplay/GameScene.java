/*
 * Runs an endless side-scrolling round. start loads the background and player and opens a round.
 * tick moves the player and camera, streams pieces, lines and diamonds ahead of the view, and
 * opens the game over screen when the ground check fails. render draws the scene. All state is
 * static and shared with Player, which reads track, viewX, zoom and horizonY, and neither tick nor
 * render does anything unless running is set.
 */
package dormerix.gameplay;

import dormerix.engine.Platform;
import dormerix.engine.Utils;
import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.screens.GameOverScreen;
import dormerix.ui.Screen;

import java.util.Random;

public final class GameScene {

    public static boolean musicEnabled = true;
    public static float offsetY = 320.0F;
    private static int yRange = 30;
    public static float baseY;
    public static float cameraX = 0.0F;
    public static float cameraY = 0.0F;
    public static float horizonY = 0.0F;
    public static float zoom = 1.0F;
    public static boolean roundEnded = false;
    private static int lastStep = 0;
    private static int elapsedTime = 0;
    private static int tickCount = 0;
    public static Track track = null;
    public static Player player = null;
    public static boolean running = false;
    public static boolean menuOpen = false;
    private static boolean failing = false;
    private static int failTimer = 0;
    private static int failDirection = 0;
    public static int levelIndex = 0;
    public static int gameMode = 2;
    public static int lastLevel = -1;
    private static GameImage[] backgrounds = null;
    private static int bgIndex = 1;
    private static float flashTimer = 0.0F;
    private static float jitterScale = 1.0F;
    public static boolean introPhase = true;
    public static float groundY;
    public static float viewX;
    private static boolean initialPiecesPending = true;
    private static int spawnCounter = 0;


    /**
     * With zoom 0.5, one screen pixel spans two world units in Player.render and in the spawn test
     * in spawnNext.
     */
    public static void reset() {
        zoom = 0.5F;
        cameraX = 0.0F;
        horizonY = 90.0F;
    }

    public static void start() {
        PieceType.loadLevelImages(0);
        yRange = 50;
        cameraY = 20.0F;
        backgrounds = new GameImage[2];

        for(int i = 0; i < backgrounds.length; ++i) {
            backgrounds[i] = ImageLoader.load((new StringBuffer()).append("/gameplay/LEVEL/").append(CareerData.characterIndex % 3).append("/background.png").toString());
        }

        // bgIndex alternates per start: from its initial 1 it becomes 0 on the first call, 1 on
        // the second, and so on.
        if(++bgIndex >= backgrounds.length) {
            bgIndex = 0;
        }

        // The player must exist before startRound resets it. loadImages also sets the frame count
        // that Player.update takes the animation frame modulo, so it must run before any update.
        player = new Player();
        player.loadImages();
        viewX = 0.0F;
        groundY = 0.0F;
        elapsedTime = 0;
        startRound();
    }

    private static void startRound() {
        // The track is built before player.reset because reset reads GameScene.track to place the
        // player relative to it.
        track = new Track();

        for(int i = 0; i < 3; ++i) {
            track.appendPiece(0);
        }

        player.reset(250.0F);
        Player.stateIndex = 0;
        viewX = 250.0F;
        groundY = track.heightAt(player.posX);
        roundEnded = false;
        introPhase = true;
        initialPiecesPending = true;
        tickCount = 0;
        Platform.resetTimer();
        Platform.resetKeys();
        Stats.distance = 0;
        failing = false;
        failTimer = 0;
        failDirection = 0;
    }

    public static void tick(int step) {
        if(running) {
            if(roundEnded) {
                return;
            }

            lastStep = step;
            elapsedTime += lastStep;
            if(track != null) {
                ++tickCount;
                player.update(step);
                flashTimer = 0.0F;
                // Integer division by 100 gives the distance; for example, posX 2550 gives 25.
                Stats.distance = (int)player.posX/100;
                // The camera trails the player by 100 world units, so the player stays at a fixed
                // spot in view space.
                viewX = player.posX - 100.0F;
                cameraX = viewX;
                int pieceIndex = track.findPieceIndex(viewX);
                spawnNext();
                track.trimLines();
                // Once the view has passed the first piece, that piece is dropped and one new
                // piece appended, so the piece count stays constant. The index is looked up again
                // because the list has shifted.
                if(pieceIndex > 0) {
                    track.removeFirstPiece(1);

                    for(int i = 0; i <= 0; ++i) {
                        track.appendPiece(0);
                    }

                    pieceIndex = track.findPieceIndex(viewX);
                }

                track.collectDiamonds();
                track.trimDiamonds();
                // The ground check is skipped during the intro. The first failure after it arms a
                // timer of 1, so any step of 1 or more ends the round on this same tick.
                if(!introPhase && !track.checkGround()) {
                    if(!failing) {
                        failing = true;
                        failTimer = 1;
                        failDirection = -1;
                    }
                }

                TrackPiece currentPiece = (TrackPiece)track.pieces.elementAt(pieceIndex);
                if(running && failing && failTimer > 0 && (failTimer -= step) <= 0) {
                    failTimer = 0;
                    running = false;
                    if(failDirection < 0) {
                        // The screen and overlay are cleared before the game over screen opens
                        // with the player's jump count.
                        Screen.show(null);
                        Screen.setOverlay(null);
                        Screen.show(new GameOverScreen(Player.jumpCount));
                    }

                }
            }
        }
  }

    /**
     * The first call seeds four lines at x 0, 200, 400 and 600 at the player's height and records
     * that height as baseY. Each later call adds at most one line.
     */
    private static void spawnNext() {
        if(initialPiecesPending) {
            for(int i = 0; i < 4; ++i) {
                track.addLine(200.0F * i, player.posY);
            }

            baseY = player.posY;
            initialPiecesPending = false;
        }

        Laser last;
        // A line is added only while the last one starts before the screen's right edge in world
        // units. With zoom 0.5 and a 480 pixel wide screen, that edge is viewX + 960.
        if(track.lines.size() > 0 && (last = (Laser)track.lines.lastElement()).startX < viewX + Platform.screenWidth/zoom) {
            float amplitude = introPhase?0.0F:200.0F;
            float jitter = (new Random().nextFloat() - 0.5F) * 2.0F;
            // In the intro the amplitude is zero, so the target is baseY. Otherwise a random value
            // in [-200, 200) is passed to Utils.clamp with the range -150 to 150 and then offset
            // by baseY.
            float targetY = Utils.clamp(-150.0F, 150.0F, jitter * jitterScale * amplitude) + baseY;
            // The new line is kept within yRange of the previous line, which is 50 after start.
            float nextY = Utils.clamp(last.startY - yRange, last.startY + yRange, targetY);
            track.addLine(last.startX + 70.0F, nextY);
            // every few lines a diamond is placed above the new line
            if(spawnCounter == 3) {
                float diamondX = last.startX + 70.0F;
                float diamondY = nextY - 20.0F;
                if(!introPhase) {
                    Diamond diamond = new Diamond();
                    diamond.setup(diamondX, diamondY);
                    track.diamonds.addElement(diamond);
                }

                spawnCounter = 0;
            }

            // Starting from 0, the counter reaches 3 on the fourth added line and then on every
            // third one. In the intro it still resets, but no diamond is placed.
            ++spawnCounter;
        }

        if(!introPhase) {
            GameLoop.stage++;
        }

  }

    public static void render() {
        if(running) {
            if(flashTimer > 0.0F) {
                Painter.fillRectColor(16777215, 0, 0, Platform.screenWidth, Platform.screenHeight);
                return;
            }

            Painter.drawRegionF(backgrounds[bgIndex], 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
            int pieceCount = track.pieces.size();
            int centerIndex;
            int first;
            if((first = (centerIndex = track.findPieceIndex(viewX)) - 5) < 0) {
                first = 0;
            }

            int last;
            if((last = centerIndex + 5) >= pieceCount) {
                last = pieceCount - 1;
            }

            for(int i = first; i <= last; ++i) {
                track.pieces.elementAt(i);
            }

            if(track == null) {
                return;
            }

            // Draw order is background, player.render, line segments, diamonds, then renderShadow.
            // renderShadow reuses the left and top that player.render computes, so these two calls
            // must keep this order.
            if(player != null) {
                player.render();
            }

            int lineCount = track.lines.size();

            // Each segment joins two consecutive lines, so n lines give n-1 segments and fewer
            // than two lines draw nothing.
            for(int i = 1; i < lineCount; ++i) {
                Laser line = (Laser)track.lines.elementAt(i - 1);
                line.drawSegment(line, (Laser)track.lines.elementAt(i));
            }

            int diamondCount = track.diamonds.size();

            for(int i = 0; i < diamondCount; ++i) {
                Diamond diamond = (Diamond)track.diamonds.elementAt(i);
                diamond.render();
            }

            if(player != null) {
                player.renderShadow();
            }

        }
    }

}
