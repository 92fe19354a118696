/*
 * Holds static geometry tables for track pieces. initTypes builds a single type, 512 wide and 112
 * high, and a 1×1 gap table. It must run before loadLevelImages, which writes into the trackImages
 * array that initTypes allocates. loadLevelImages loads the track image for the character's folder
 * and two end-level images.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * Defines properties common to all instances of a given piece.
 * 
 */
public final class PieceType {

	public float width;
	public float height;
	public float yOffset;
	private static float[] collisionEarHeight1 = null;

	
	private static Image[][] trackImages = null;
	public static PieceType[] types = null;
	public static float[][] gaps = null;
	private static Image[] endLevelImages = null;
	
	public static void initTypes() {
		trackImages = new Image[1][1];

		collisionEarHeight1 = new float[1];

		collisionEarHeight1[0] = 0;

		types = new PieceType[1];
		for (int i = 0; i <= 0; i++) {
			types[i] = new PieceType();
		}

		types[0].width = 512;
		types[0].height = 112;
		// The offset is fixed when initTypes runs; changing musicEnabled later does not update it,
		// although Track.heightAt reads the flag on every call.
		if (GameScene.musicEnabled) {
			types[0].yOffset = -10;
		}
		else {
			types[0].yOffset = -390;
		}
		// New float arrays hold zeros, so Track.appendPiece adds no vertical step between pieces.
		gaps = new float[1][1];
	}
	
	public static void loadLevelImages(int levelIndex) {
		trackImages[0][0] =
				ImageLoader.loadImage("/gameplay/LEVEL/" + CareerData.characterIndex % 3 + "/track.png");

		endLevelImages = new Image[2];
		endLevelImages[0] = ImageLoader.loadImage("/gameplay/lvl" + (levelIndex + 1) + "_endlevel_1.png");
		endLevelImages[1] = ImageLoader.loadImage("/gameplay/lvl" + (levelIndex + 1) + "_endlevel_2.png");
	}

}
