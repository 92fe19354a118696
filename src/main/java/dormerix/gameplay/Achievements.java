package dormerix.gameplay;

public final class Achievements {

    /**
     * Shows the achievement's banner.
     */
    public static void unlock(int id) {
        AchievementPopup.show(id);
    }
}
