/*
 * Connects the engine's lifecycle and input callbacks to GameScene. init prepares piece types, the
 * achievement popup and the engine. loadStep is a state machine that advances one stage per call:
 * open the resource, an idle step, reset the scene, then start it. unload reloads track fragments
 * for the current game mode, loads obstacle images for level 0, closes any open stream and sets
 * loadState back to 0, so the next loadStep opens the file again. update and render pass straight
 * to GameScene, and touch or key input makes the player jump.
 */
package dormerix.gameplay;

import dormerix.core.CoreBase;
import dormerix.engine.Device;
import dormerix.engine.EngineInit;
import dormerix.engine.KeyEvent;
import dormerix.engine.Log;
import dormerix.engine.TouchEvent;
import dormerix.menu.MenuScreen;
import dormerix.system.Resources;
import dormerix.ui.Screen;
import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;

/**
 * Game Loop for the playing engine.
 * 
 */
public final class GameLoop extends CoreBase {

	/**
	 * Stays open between loadStep calls until unload closes it.
	 */
	private DataInputStream dataStream = null;
	/**
	 * Runs from 0 to 4. In state 4, loadStep does nothing more and keeps returning 1.
	 */
	private int loadState = 0;
	public static int stage = 0;

	public final int init() {		
		PieceType.initTypes();
		AchievementPopup.init();
		EngineInit.prepare();
		return 1;
	}

	public final int unload() {
		// Mode 1 loads endless fragments, mode 2 loads the first level, and any other value loads
		// the story level.
		if (GameScene.gameMode == 1) {
			TrackFragment.initEndless();	
		} else if (GameScene.gameMode == 2) {
			TrackFragment.initFirstLevel();
		} else {
			TrackFragment.initStory();
		}
		ObstacleAssets.loadLevel(0);	
		try {
			if (this.dataStream != null) {
				this.dataStream.close();
			}
		} catch (Exception ex) {
		}
		this.dataStream = null;
		this.loadState = 0;		
		return 1;
	}

	public final int loadStep(String fileName) {
		try {
			if (this.loadState == 0) {				
				InputStream stream = Resources.open(fileName);
				// A missing resource still moves to state 1 and returns 0, so the next call goes
				// on without a stream.
				if (stream == null) {
					this.loadState = 1;
					return 0;
				}
				this.dataStream = new DataInputStream(stream);
				this.loadState = 1;
			} else if (this.loadState == 1) {
				this.loadState = 2;
			} else if (this.loadState == 2) {
				GameScene.reset();
				this.loadState = 3;
			} else if (this.loadState == 3) {
				GameScene.start();
				this.loadState = 4;
			}
			return 1;
		} catch (Exception ex) {
			Log.write(16, "Engine " + fileName + " loading error!!!");
			return 0;
		}
	}

	public final int openMenu() {
		GameScene.menuOpen = true;
		
		Screen.show(new MenuScreen());
		return 1;
		
		
	}

	public final void update(long ms) {		
		GameScene.tick((int)ms);
	}

	public final void render() {
		
		GameScene.render();
	}
	


	public final void onTouch(TouchEvent evt) {
		try {
			// type 1 is a button press
			if (evt.type == 1) {
				Device.onInput();
				// Any positive gesture value triggers a jump; a press with a gesture of 0 only
				// calls Device.onInput.
				if ((evt.gesture) > 0) {
					GameScene.player.jump();
				}
			}
		} catch (Exception ex) {
			Log.write(8, "Warning: Exception when processing touch commands");
			ex.printStackTrace();
		}
	}

	public final void onKey(KeyEvent cmd) {
		if (cmd.pressed) {
			System.out.println("cmd.keyCode = " + cmd.keyCode);
			// key code 50 is the '2' key
			if (cmd.keyCode == Canvas.KEY_NUM2) {
				GameScene.player.jump();				
			}
		}
	}
}
