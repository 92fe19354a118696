/*
 * Checks that CareerData survives a save and a load through the record store, and that a load with
 * no store leaves the default values. Before each test the UserCareer store is deleted, so every
 * test starts with nothing saved.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.Emulator;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;
import org.junit.Before;
import org.junit.Test;

public class CareerDataTest {

    @Before
    public void noStore() throws Exception {
        Emulator.start("dormerix.Emulator$Idle");
        try {
            // Not finding the store is ignored, since on the first run it does not exist yet.
            RecordStore.deleteRecordStore("UserCareer");
        } catch (RecordStoreNotFoundException ex) {
        }
    }

    @Test
    public void saveAndLoadRoundTrip() {
        CareerData.load();
        CareerData.gold = 120;
        CareerData.gems = 7;
        CareerData.characterIndex = 2;
        CareerData.unlockedLevels[3] = true;
        CareerData.save();

        // reset clears memory, so the values checked below can only come from the store.
        CareerData.reset();
        CareerData.load();
        assertEquals(120, CareerData.gold);
        assertEquals(7, CareerData.gems);
        assertEquals(2, CareerData.characterIndex);
        assertTrue(CareerData.unlockedLevels[0]);
        assertFalse(CareerData.unlockedLevels[1]);
        assertTrue(CareerData.unlockedLevels[3]);
    }

    @Test
    public void missingStoreLeavesDefaults() {
        CareerData.gold = 55;
        CareerData.unlockedLevels[4] = true;
        // A load with no store must undo the changes made just above: gold goes back to zero,
        // level 4 is locked again and level 0 stays unlocked.
        CareerData.load();
        assertEquals(0, CareerData.gold);
        assertFalse(CareerData.unlockedLevels[4]);
        assertTrue(CareerData.unlockedLevels[0]);
    }
}
