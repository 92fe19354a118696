package dormerix.engine;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws white text with the system font: font 0 is medium bold, any other is small bold.
 */
public final class TextRenderer {

    private static Graphics graphics = null;

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    private static Font select(int font) {
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, font == 0 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL);
        graphics.setFont(f);
        graphics.setColor(0xFFFFFF);
        return f;
    }

    /**
     * Anchor HCENTER | VCENTER centres the text on (x, y); any other puts its top left corner there.
     */
    public static void drawString(String text, int x, int y, int anchor, int font) {
        Font f = select(font);
        if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
            graphics.drawString(text, x, y - f.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        } else {
            graphics.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Draws one character under the other; anchor HCENTER | VCENTER centres the column on (x, y).
     */
    public static void drawStringVertical(String text, int x, int y, int anchor, int font) {
        Font f = select(font);
        int top = anchor == (Graphics.HCENTER | Graphics.VCENTER) ? y - text.length() * f.getHeight() / 2 : y;
        int align = anchor == (Graphics.HCENTER | Graphics.VCENTER) ? Graphics.HCENTER : Graphics.LEFT;
        for (int i = 0; i < text.length(); ++i) {
            graphics.drawChar(text.charAt(i), x, top + i * f.getHeight(), align | Graphics.TOP);
        }
    }
}
