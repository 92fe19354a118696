package dormerix.gameplay;

/**
 * Represents a single track piece.
 * 
 */
public final class TrackPiece {

	/**
	 * Indexes PieceType.types. x is the left edge, and the next piece starts at x plus the type
	 * width.
	 */
	public int type;
	public float x;
	public float y;

}
