/*
 * Reads track layouts from binary .lrs resources through DataInputStream. Each file holds an int
 * count followed by that many piece type ids, then an int count of obstacles, each an int segment
 * id and a float offset. The static init methods replace the shared fragments list and add only
 * fragments that loaded fully.
 */
package dormerix.gameplay;

import dormerix.system.Resources;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Stores a set of track pieces and obstacle positions.
 * 
 */
public final class TrackFragment {
	
	private int[] typeIds = null;
	private int[] segmentIds = null;
	private float[] segmentOffsets = null;

	private static Vector fragments = null;
	
	/**
	 * Returns 1 on success and 0 if the resource is missing or reading fails; a failed fragment
	 * may keep partly filled arrays but is never added.
	 */
	private int loadFragment(String fileName) {
		DataInputStream dataStream = null;
		try {
			InputStream stream = Resources.open(fileName);
			if (stream == null) {
				return 0;
			}
			dataStream = new DataInputStream(stream);

			int pieces = dataStream.readInt();
			this.typeIds = new int[pieces];
			for (int i = 0; i < pieces; i++) {
				this.typeIds[i] = dataStream.readInt();
			}
			
			int obstacles = dataStream.readInt();
			this.segmentIds = new int[obstacles];
			this.segmentOffsets = new float[obstacles];
			for (int i = 0; i < obstacles; i++) {
				this.segmentIds[i] = dataStream.readInt();
				this.segmentOffsets[i] = dataStream.readFloat();
			}			
		} catch (Exception ex) {
			return 0;
		} finally {
			try {
				if (dataStream != null) {
					dataStream.close();
				}
			} catch (Exception ex) {
			}
		}
		return 1;		
	}
	
	public static void initEndless() {
		fragments = new Vector();
		// Loads /piece1.lrs through /piece99.lrs and stops at the first file that fails, so a
		// missing number ends the list.
		for (int i = 1; i < 100; i++) {
			TrackFragment fragment = new TrackFragment();
			if (fragment.loadFragment("/piece" + i + ".lrs") <= 0) {
				break;
			}			
			fragments.addElement(fragment);
		}
	}


	public static void initStory() {
		fragments = new Vector();
		int fragmentIndex = GameScene.levelIndex;

		// levelIndex is zero-based here, so level 0 reads /level_1.lrs.
		fragmentIndex++;
		TrackFragment fragment = new TrackFragment();
		String fileName = "/level_" + fragmentIndex + ".lrs";
		if (fragment.loadFragment(fileName) > 0) {
			System.out.println("TrackFragment.InitForStory: " + fileName);
			fragments.addElement(fragment);
		}
	}
	
	public static void initFirstLevel() {
		fragments = new Vector();
		int fragmentIndex = 1;

		TrackFragment fragment = new TrackFragment();
		String fileName = "/level_" + fragmentIndex + ".lrs";
		// If this load fails, fragments stays empty.
		if (fragment.loadFragment(fileName) > 0) {
			fragments.addElement(fragment);
		}
	}


}
