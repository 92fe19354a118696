/*
 * Loads the down and up obstacle images for a level. A repeated call for the current level returns
 * early; currentLevel starts at -1, so the first call always loads.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

/**
 * Loads the images used by obstacles of a level.
 * 
 */
public final class ObstacleAssets {
	
	
	private static int currentLevel = -1;

	private static ObstacleAssets[] instances = null;

	public static void loadLevel(int level) {
		if (currentLevel == level) {
			return;
		}

		currentLevel = level;
		if (instances == null) {
			instances = new ObstacleAssets[1];
			for (int i = 0; i <= 0; i++) {
				instances[0] = new ObstacleAssets();
			}
		}

		// File numbers are one-based, so level 0 loads lvl1_obstacle_1_down.png.
		ImageLoader.loadImage("/gameplay/lvl" + (level + 1) + "_obstacle_1_down.png");
		ImageLoader.loadImage("/gameplay/lvl" + (level + 1) + "_obstacle_1_up.png");		
	}
}
