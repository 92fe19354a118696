package dormerix.system;

public final class Config {

    /** The column of the text table that texts are taken from: 0 is English. */
    public static int language = 0;
}
