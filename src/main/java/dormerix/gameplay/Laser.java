package dormerix.gameplay;

import dormerix.engine.Device;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

/**
 * A point of the laser line; consecutive points are drawn as line segments.
 * 
 */
public final class Laser {
	
	public float startX;
	public float startY;
	
	private boolean ready;
	
	private boolean loaded;
	
	
	/**
	 * Must run before drawSegment, because the ready and loaded flags are only set here.
	 */
	public final void setup(float posX, float posY){
		ImageLoader.loadImage("/gameplay/flash.png");		
		this.startX = posX;
		this.startY = posY;
		this.ready = true;
		loaded = true;
		
	}
	
	/**
	 * Draws nothing unless setup has run and GameScene.musicEnabled is true. The transform matches
	 * Diamond.render without the image-centring terms.
	 */
	public final void drawSegment(Laser first, Laser last){
		if (ready && loaded && GameScene.musicEnabled) {
		
		float firstX = first.startX - GameScene.cameraX;
		float lastX = last.startX - GameScene.cameraX;
		float firstY =
				first.startY - GameScene.baseY + GameScene.offsetY + Player.characterSizes[CareerData.characterIndex] / 2.0F;
		float lastY =
				last.startY - GameScene.baseY + GameScene.offsetY + Player.characterSizes[CareerData.characterIndex] / 2.0F;
		firstX = GameScene.zoom * firstX;
		firstY = GameScene.horizonY + GameScene.zoom * firstY + GameScene.cameraY;
		lastX = GameScene.zoom * lastX;
		lastY = GameScene.horizonY + GameScene.zoom * lastY + GameScene.cameraY;

		Painter.drawLine(0x00FF0000, (int)firstX, (int)firstY, (int)lastX, (int)lastY);
		// thicker line on faster devices
		if (Device.speedRate > 500) {
			// The extra lines one pixel above and below make the line three pixels tall.
			Painter.drawLine(0x00FF0000, (int)firstX, (int)firstY - 1, (int)lastX, (int)lastY - 1);
     		Painter.drawLine(0x00FF0000, (int)firstX, (int)firstY + 1, (int)lastX, (int)lastY + 1);

		}
		
		}
		
	}
	
		
	
}
