/*
 * Diamond is a collectible at a world position, drawn and tested against the player each frame.
 * setup loads the shared image and stores the position. render maps the world position to screen
 * space through GameScene's camera, zoom and horizon values. collidesWith checks only the vertical
 * overlap; Track.collectDiamonds does the horizontal test.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

public final class Diamond {

	
	public static Image image;
	public float posX;
	private float posY;
	
	/**
	 * The image is static, so every diamond draws whatever the latest setup call loaded. Character
	 * indices 0, 3 and 6 share one image folder because of the % 3.
	 */
	public final void setup(float x0, float y0) {		
		image = ImageLoader.loadImage("/gameplay/LEVEL/" + CareerData.characterIndex % 3 + "/diamond.png");
		this.posX = x0;
		this.posY = y0;
	}
	
	public final void render() {
		// Subtracting half the image width centres the image on posX before zoom is applied.
		float tposX = this.posX - GameScene.cameraX - image.width() / 2;
		float tposY =
				this.posY - GameScene.baseY + GameScene.offsetY 
				+ Player.characterSizes[CareerData.characterIndex] / 2.0F - image.height() / 2 - 10;
		tposX = GameScene.zoom * tposX;
		// Zoom is applied first, then the horizon and the vertical camera offset shift the result
		// into screen pixels.
		tposY = GameScene.horizonY + GameScene.zoom * tposY + GameScene.cameraY;
 
		Painter.drawRegionF(image, tposX, tposY, 0, 0, 1, 1);				
	}

	public final boolean collidesWith(float playerY) {
		// The player's band is playerY plus or minus half the character size, with both ends
		// inclusive; for a size of 40 and playerY 100, any posY from 80 to 120 collides.
		float low = playerY - Player.characterSizes[CareerData.characterIndex] / 2.0F;
		float high = playerY + Player.characterSizes[CareerData.characterIndex] / 2.0F;
		if (low <= this.posY && this.posY <= high) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
