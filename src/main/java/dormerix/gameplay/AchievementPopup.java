/*
 * Shows achievement popups one at a time and queues ids that arrive while one is on screen. show
 * either starts a popup or queues it. update, called repeatedly, both times the popup and draws
 * it, so init must run first to load the image and pick the landscape or portrait position. A
 * shownAt of zero means nothing is showing.
 */
package dormerix.gameplay;

import dormerix.engine.Platform;
import dormerix.engine.TextRenderer;
import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.Config;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class AchievementPopup {

    /**
     * PendingAchievement entries waiting behind the current popup, taken out in arrival order.
     */
    private static Vector queue = new Vector();
    private static long shownAt = 0L;
    private static GameImage popupImage = null;
    private static String text = "";
    private static float popupY;


    public static void show(int achievementId) {
        if(shownAt > 0L) {
            PendingAchievement pending;
            (pending = new PendingAchievement()).achievementId = achievementId;
            queue.addElement(pending);
        } else {
            showText(achievementId);
        }

    }

    /**
     * Marks the popup as showing from now. Ids of 100 or more still start the timer but keep the
     * previous text.
     */
    private static void showText(int achievementId) {
        shownAt = Platform.currentTime();
        if(achievementId < 100) {
            text = Platform.texts.getText(Config.language, (new StringBuffer()).append("TID_ACHI_NAME_").append(achievementId).toString());
        }

    }


    public static void init() {
        shownAt = 0L;
        popupImage = ImageLoader.load("/menu/achievement_popup.png");
        if(Platform.screenWidth > Platform.screenHeight) {
            popupY = 130.0F;
        } else {
            popupY = 680.0F;
        }

    }


    public static void update() {
        if(shownAt > 0L) {
            long elapsed;
            // After 2000 ms the next queued id, if there is one, takes over with a fresh timer.
            // Otherwise shownAt returns to zero and the popup ends.
            if((elapsed = Platform.currentTime() - shownAt) > 2000L) {
                if(queue.size() > 0) {
                    int nextId = ((PendingAchievement)queue.elementAt(0)).achievementId;
                    queue.removeElementAt(0);
                    showText(nextId);
                    return;
                }

                shownAt = 0L;
                return;
            }

            // Fades in over 300 ms and out from 2500 ms, but the popup is drawn only at full
            // visibility. With the 2000 ms cutoff above, it appears from just after 300 ms until
            // 2000 ms; for example, elapsed 150 gives 0.5 and nothing is drawn.
            float visibility = elapsed <= 300L?elapsed / 300.0F:(elapsed <= 2500L?1.0F:(elapsed <= 2800L?1.0F - (elapsed - 2500L) / 300.0F:0.0F));
            if(visibility == 1.0F) {
                // Landscape draws at the bottom centre. Portrait draws at the left edge,
                // vertically centred, with vertical text.
                if(Platform.screenWidth > Platform.screenHeight) {
                    Painter.drawImage(popupImage, Platform.screenWidth/2, Platform.screenHeight, Graphics.HCENTER | Graphics.BOTTOM);
                    TextRenderer.drawString(text, Platform.screenWidth/2, Platform.screenHeight - popupImage.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER, 0);
                } else {
                    Painter.drawImage(popupImage, 0, Platform.screenHeight/2, Graphics.LEFT | Graphics.VCENTER);
                    TextRenderer.drawStringVertical(text, popupImage.getWidth()/2, Platform.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER, 1);
                }

            }
        }
    }

}
