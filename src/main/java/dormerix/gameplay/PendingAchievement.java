package dormerix.gameplay;

/**
 * An achievement id waiting for its banner.
 */
public final class PendingAchievement {

    public int achievementId;
}
