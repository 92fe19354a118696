/*
 * Checks Painter's image helpers by reading pixels back with getRGB. Enlarging must blend pixels,
 * the same size must return the input itself, and shrinking must reach the requested size. Fills
 * and a mirrored, centred region must land on the expected columns of an eight-pixel strip.
 */
package dormerix.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dormerix.Emulator;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import org.junit.Test;

public class PainterTest {

    @Test
    public void scaleImageBlendsNeighbouringPixels() {
        Emulator.start("dormerix.Emulator$Idle");
        Image source = Image.createRGBImage(new int[]{0xFF000000, 0xFFFFFFFF}, 2, 1, true);
        int[] pixels = new int[4];
        Painter.scaleImage(source, 4, 1).getRGB(pixels, 0, 4, 0, 0, 4, 1);
        assertEquals(0xFF000000, pixels[0]);
        // Halfway between black and white each channel is 0x7F, so this pixel proves blending
        // rather than a copy of the nearest source pixel.
        assertEquals(0xFF7F7F7F, pixels[1]);
        assertEquals(0xFFFFFFFF, pixels[2]);
        assertSame(source, Painter.scaleImage(source, 2, 1));
        Image large = Image.createRGBImage(new int[1024 * 768], 1024, 768, true);
        assertEquals(384, Painter.scaleImage(large, 512, 384).getHeight());
    }

    @Test
    public void fillsAndRegionsLandWhereAsked() {
        Emulator.start("dormerix.Emulator$Idle");
        Image canvas = Image.createImage(8, 1);
        Painter.setGraphics(canvas.getGraphics());
        Painter.setColor(0x000000);
        Painter.fillRect(1, 0, 1, 1);
        Painter.fillRectColor(0x0000FF, 2, 0, 1, 1);
        GameImage region = new GameImage();
        region.image = Image.createRGBImage(new int[]{0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF}, 3, 1, true);
        // Mirroring turns black, white, white into white, white, black; HCENTER at x 5 with width
        // 3 puts the left edge at 4, so the black pixel lands on column 6.
        Painter.drawImageRegion(region, 0, 0, 3, 1, Sprite.TRANS_MIRROR, 5, 0, Graphics.TOP | Graphics.HCENTER);
        int[] pixels = new int[8];
        canvas.getRGB(pixels, 0, 8, 0, 0, 8, 1);
        // A new mutable image starts white, so untouched column 0 keeps that colour.
        assertEquals(0xFFFFFF, pixels[0] & 0xFFFFFF);
        assertEquals(0x000000, pixels[1] & 0xFFFFFF);
        assertEquals(0x0000FF, pixels[2] & 0xFFFFFF);
        assertEquals(0x000000, pixels[6] & 0xFFFFFF);
    }
}
