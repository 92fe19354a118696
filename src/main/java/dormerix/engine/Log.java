package dormerix.engine;

public final class Log {

    /**
     * Prints the message with its level: 16 is an error, 8 a warning.
     */
    public static void write(int level, String message) {
        System.out.println("[" + level + "] " + message);
    }
}
