/*
 * Keeps the player's career progress in static fields and persists it in the "UserCareer" store.
 * load resets everything to defaults, marks the data as loaded, then overwrites the fields from
 * the store if it has bytes. save writes the same fields back in the same order and does nothing
 * until load has run. The read and write sequences share one fixed layout, so a new field must go
 * into both at the same position.
 */
package dormerix.gameplay;

import dormerix.system.Storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData {

    public static int characterIndex = 0;
    /**
     * Nine level flags; after a reset only the first is open.
     */
    public static boolean[] unlockedLevels;
    private static int totalScore;
    private static int[] records;
    public static int gold;
    public static int gems;
    private static int[] levelStars;
    private static boolean dataLoaded;
    private static boolean soundOn;
    private static int lastPlayed;
    
    static {
       // levelStars is not allocated here. reset, which load calls first, creates it, and save
       // refuses to run before load.
       unlockedLevels = new boolean[]{true, false, false, false, false, false,
        false, false, false};
       totalScore = 0;
       records = new int[100];
       gold = 0;
       dataLoaded = false;
       soundOn = true;
    }

    /**
     * Also the fallback after a failed read, so every persisted field needs its default set here.
     */
    public static void reset() {
        totalScore = 0;
        records = new int[100];

        for(int i = 0; i < 100; ++i) {
            records[i] = 0;
        }

        gold = 0;
        gems = 0;
        levelStars = new int[10];

        for(int i = 0; i < 10; ++i) {
            levelStars[i] = 0;
        }

        soundOn = true;
        lastPlayed = 0;

        for(int i = 0; i < 9; ++i) {
            unlockedLevels[i] = false;
        }

        unlockedLevels[0] = true;
        characterIndex = 0;
    }

    /**
     * If the store is missing, the defaults from reset stay in place.
     */
    public static void load() {
        reset();
        dataLoaded = true;
        Storage storage;
        if((storage = Storage.openForReading("UserCareer")) == null) {
            return;
        } else {
            try {
                DataInputStream stream;
                // An empty stream also leaves the defaults untouched.
                if((stream = storage.getInputStream()) != null && stream.available() > 0) {
                    // Layout: int score, 100 int records, gold, gems, 10 int stars, boolean sound,
                    // int lastPlayed, 9 level booleans, int character. That is
                    // 4+400+4+4+40+1+4+9+4 = 470 bytes.
                    totalScore = stream.readInt();
                    records = new int[100];

                    for(int i = 0; i < 100; ++i) {
                        records[i] = stream.readInt();
                    }

                    gold = stream.readInt();
                    gems = stream.readInt();

                    for(int i = 0; i < 10; ++i) {
                        levelStars[i] = stream.readInt();
                    }

                    soundOn = stream.readBoolean();
                    lastPlayed = stream.readInt();

                    for(int i = 0; i < 9; ++i) {
                         unlockedLevels[i] = stream.readBoolean();
                    }

                    characterIndex = stream.readInt();
                }

                storage.close();
                return;
            } catch (Exception e) {
                reset();
                try {
                    storage.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    public static void save() {
        // Stops a save before load from writing defaults over a stored career.
        if(!dataLoaded) {
            return;
        } else if(records == null) {
            return;
        } else {
            Storage storage;
            if((storage = Storage.openForWriting("UserCareer")) == null) {
                return;
            } else {
                try {
                    DataOutputStream stream;
                    (stream = storage.getOutputStream()).writeInt(totalScore);

                    for(int i = 0; i < 100; ++i) {
                        stream.writeInt(records[i]);
                    }

                    stream.writeInt(gold);
                    stream.writeInt(gems);

                    for(int i = 0; i < 10; ++i) {
                        stream.writeInt(levelStars[i]);
                    }

                    stream.writeBoolean(soundOn);
                    stream.writeInt(lastPlayed);

                    for(int i = 0; i < 9; ++i) {
                        stream.writeBoolean(unlockedLevels[i]);
                    }

                    stream.writeInt(characterIndex);
                    storage.close();
                    return;
                } catch (IOException e) {
                }
            }
        }
    }

}
