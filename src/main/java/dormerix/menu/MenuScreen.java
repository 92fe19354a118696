package dormerix.menu;

import dormerix.engine.KeyEvent;
import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.engine.TouchEvent;
import dormerix.gameplay.GameLoop;
import dormerix.gameplay.GameScene;
import dormerix.graphics.Painter;
import dormerix.screens.GetReadyScreen;
import dormerix.system.Application;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Lists the game modes; up/down and fire, or a tap on an entry, start a round in one.
 */
public final class MenuScreen extends Screen {

    /** GameScene.gameMode of each entry: first level, story, endless. */
    private static final int[] MODES = new int[]{2, 0, 1};
    private static final int ROW_HEIGHT = 50;
    private int selected = 0;
    /** How many load steps the picked round has taken, or -1 while nothing is picked. */
    private int loadSteps = -1;

    public MenuScreen() {
        super("MenuScreen");
    }

    private String label(int entry) {
        if (entry == 0) {
            return "First level";
        }
        return entry == 1 ? "Story: level " + (GameScene.levelIndex + 1) : "Endless";
    }

    private int top() {
        return Platform.screenHeight / 2 - ROW_HEIGHT;
    }

    public void onKey(KeyEvent event) {
        if (event.action == Canvas.UP) {
            this.selected = (this.selected + MODES.length - 1) % MODES.length;
        } else if (event.action == Canvas.DOWN) {
            this.selected = (this.selected + 1) % MODES.length;
        } else if (event.action == Canvas.FIRE) {
            pick(this.selected);
        }
    }

    public void onTouch(TouchEvent event) {
        int entry = (event.y - top()) / ROW_HEIGHT;
        if (event.y >= top() && entry < MODES.length) {
            pick(entry);
        }
    }

    /**
     * Sets the mode and lets the core drop the last round's track and obstacles.
     */
    private void pick(int entry) {
        if (this.loadSteps >= 0) {
            return;
        }
        this.selected = entry;
        GameScene.gameMode = MODES[entry];
        ((GameLoop)Application.core).unload();
        this.loadSteps = 0;
    }

    /**
     * Takes one load step a frame (states 0 to 3), then starts the round behind GetReadyScreen.
     */
    public void update() {
        if (this.loadSteps < 0) {
            return;
        }
        String file = GameScene.gameMode == 1 ? "/piece1.lrs"
                : "/level_" + (GameScene.gameMode == 2 ? 1 : GameScene.levelIndex + 1) + ".lrs";
        Application.core.loadStep(file);
        if (++this.loadSteps == 4) {
            GameScene.running = true;
            Screen.show(new GetReadyScreen());
        }
    }

    public void paint() {
        Painter.fillRectColor(0x102040, 0, 0, Platform.screenWidth, Platform.screenHeight);
        TextRenderer.drawString(this.loadSteps < 0 ? "Dormerix" : "Loading...", Platform.screenWidth / 2, top() - ROW_HEIGHT, Graphics.HCENTER | Graphics.VCENTER, 0);
        for (int i = 0; i < MODES.length; ++i) {
            String text = label(i);
            TextRenderer.drawString(i == this.selected ? "> " + text + " <" : text, Platform.screenWidth / 2, top() + i * ROW_HEIGHT + ROW_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
        }
    }
}
