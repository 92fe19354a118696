/*
 * Keeps three ordered lists: track pieces laid end to end, laser points, and diamonds. appendPiece
 * chains each piece on from the last one using PieceType widths and gaps. findPieceIndex and
 * heightAt look up the ground by x. The trim methods drop items that have scrolled off to the
 * left. collectDiamonds and checkGround test the player against diamonds and the laser line.
 */
package dormerix.gameplay;

import dormerix.engine.Platform;
import java.util.Vector;

/**
 * Manages the track pieces, laser lines and diamonds.
 * 
 */
public final class Track {
	
	public Vector pieces = null;
	public Vector lines = null;
	public Vector diamonds = null;

	public Track() {
		this.pieces = new Vector();
		this.lines = new Vector(); 
		this.diamonds = new Vector();
	}
	
	public final void appendPiece(int typeIndex) {
		int count = this.pieces.size();
		// The first piece is always type 0 at (0, 512), whatever typeIndex is.
		if (count == 0) {
			TrackPiece piece = new TrackPiece();
			piece.type = 0;
			piece.x = 0;
			piece.y = 512;
			this.pieces.addElement(piece);
			return;
		}
		TrackPiece last = (TrackPiece)this.pieces.elementAt(count - 1);
		TrackPiece newPiece = new TrackPiece();
		newPiece.type = typeIndex;


		// For example, if the last piece is at x 0 with width 512, the new piece starts at x 512;
		// with a gap of 0 it keeps the same y.
		newPiece.x = last.x + PieceType.types[last.type].width;
		float gap = PieceType.gaps[last.type][newPiece.type];
		newPiece.y = last.y + gap;
		
		this.pieces.addElement(newPiece);
	}
	
	public final float heightAt(float pos) {
		int index = this.findPieceIndex(pos);
		if (index >= 0) {
			TrackPiece piece = (TrackPiece)this.pieces.elementAt(index);
			if (GameScene.musicEnabled) {
				// With the type's values and y 512, this gives 512 - 112 - 10 = 390; the other
				// branch gives 512 - 390 = 122.
				return piece.y - PieceType.types[piece.type].height + PieceType.types[piece.type].yOffset;
				}
			else {
				return piece.y + PieceType.types[piece.type].yOffset;
			}
		}
		else
		return -1000000;
	}
	
	public final int findPieceIndex(float pos) {
		int count = this.pieces.size();
		for (int i = 0; i < count; i++) {
			TrackPiece piece = (TrackPiece)this.pieces.elementAt(i);
			// Both ends are inclusive, so an x shared by two pieces returns the earlier one.
			if (piece.x <= pos && piece.x + PieceType.types[piece.type].width >= pos ) {
			return i;
			}
		}
		return -1;
	}
	
	public final void trimLines() {//left visible part of the screen
		while (this.lines.size() > 0) {
			Laser first = (Laser)this.lines.elementAt(0);
			// The cutoff is one screen width, in world units, left of cameraX; with cameraX 1000,
			// width 240 and zoom 2, points before 880 are removed. Removal stops at the first
			// point at or past the cutoff.
			if (first.startX > GameScene.cameraX - Platform.screenWidth / GameScene.zoom) {
				break;
			}
			this.lines.removeElementAt(0);
		}
	}
	
	public final void trimDiamonds() {//left visible part of the screen
		// Removes at most one diamond per call.
		if (this.diamonds.size() > 0) {
			
			Diamond first = (Diamond)this.diamonds.firstElement();

			if (first.posX >= GameScene.cameraX - Platform.screenWidth / GameScene.zoom) {
				return;
			}
			this.diamonds.removeElementAt(0);
		}
	}
		
	public final void removeFirstPiece(int count) {//left visible part of the screen
		for (int i = 0; i <= 0; i++) {
			this.pieces.removeElementAt(0);
		}
	}
	
	
	public final void collectDiamonds(){
		if (this.diamonds.size() > 0) {
			// Going backwards keeps indices still to be visited valid after a removal.
			for(int i = this.diamonds.size()-1;  i != -1; i--){
			Diamond diamond = (Diamond)this.diamonds.elementAt(i);
			// The horizontal span runs from posX to posX plus the shared image width.
			if (diamond.posX <= GameScene.player.posX && GameScene.player.posX <= diamond.posX + Diamond.image.width()) {
				if (diamond.collidesWith(GameScene.player.posY)) {
					Player.diamondsCollected++;
					this.diamonds.removeElementAt(i);
				}
			}
			}
		}		
	}
	
	public final boolean checkGround() {
		for (int i = 0; i < this.lines.size() - 1; i++) {
			Laser seg1 = (Laser)this.lines.elementAt(i);
			Laser seg2 = (Laser)this.lines.elementAt(i + 1);
			if (seg1.startX<= GameScene.player.posX && GameScene.player.posX <= seg2.startX) {
				float p = GameScene.player.posX;
				float a = seg1.startX;
				float b = seg2.startX;

				// t is the fraction along the segment: with a 100, b 200 and p 150, t is 0.5. When
				// a equals b, t is 0, which avoids dividing by zero.
				float t = (a != b ? (p - a) / (b - a) : 0);
				float ptY = seg1.startY + (seg2.startY - seg1.startY) * t;
				return GameScene.player.containsY(ptY);
			}
		}
		// Also false when there are fewer than two points.
		return false;
	}

	public final void addLine(float posStartX, float posStartY) {
		Laser newSegment = new Laser();
		newSegment.setup(posStartX, posStartY);
		this.lines.addElement(newSegment);
	}
	
}
