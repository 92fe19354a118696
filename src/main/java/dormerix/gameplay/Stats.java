package dormerix.gameplay;

public final class Stats {

    /** Hundreds of world units the player has run this round. */
    public static int distance = 0;
}
