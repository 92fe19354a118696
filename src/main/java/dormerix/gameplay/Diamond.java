package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

public final class Diamond {

	
	public static Image image;
	public float posX;
	private float posY;
	
	/**
	 * The image is static, so every diamond draws whatever the latest Setup call loaded. Character
	 * indices 0, 3 and 6 share one image folder because of the % 3.
	 */
	public final void Setup(float x0, float y0) {		
		image = new Image();
		image = ImageLoader.loadImage("/gameplay/LEVEL/" + CareerData.characterIndex % 3 + "/diamond.png");
		this.posX = x0;
		this.posY = y0;
	}
	
	public final void Render() {
		float tposX = this.posX - GameScene.cameraX + 0 - image.width() / 2;
		image.width();
		float tposY =
				this.posY - GameScene.baseY + GameScene.screenWidth 
				+ Player.characterSizes[CareerData.characterIndex] / 2.0F - image.height() / 2 - 10;
		image.height();
		tposX = 0 + GameScene.zoom * tposX;
		tposY = GameScene.horizonY + GameScene.zoom * tposY + GameScene.cameraY;
 
		Painter.drawRegionF(this.image, tposX, tposY, 0, 0, 1, 1);				
	}

	/**
	 * The test is inclusive: it is true when posY lies within half a character width of the given
	 * value. For example, a width of 40 and a value of 100 accept 80 through 120.
	 */
	public final boolean collidesWith(float player_ptX) {
		float player_posY = player_ptX - Player.characterSizes[CareerData.characterIndex] / 2.0F;
		float player_neg = player_ptX + Player.characterSizes[CareerData.characterIndex] / 2.0F;
		if (player_posY <= this.posY && this.posY <= player_neg) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
