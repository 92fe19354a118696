/*
 * Loads the text table, then counts how many 1000-step float loops finish within 50 ms and stores
 * that count in Device.speedRate as the device's speed rating.
 */
package dormerix.engine;

public final class EngineInit {

    /**
     * Loads the text table and rates the device.
     */
    public static void prepare() {
        Platform.texts = new TextTable("/texts.tsv");
        long start = Platform.currentTime();
        int blocks = 0;
        float value = 1.0F;
        while (Platform.currentTime() - start < 50L) {
            for (int i = 0; i < 1000; ++i) {
                value = value * 1.0001F + 1.0F;
            }
            ++blocks;
        }
        Device.speedRate = blocks;
    }
}
