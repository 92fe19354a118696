package dormerix.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dormerix.Emulator;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class PainterTest {

    @Test
    public void scaleImageBlendsNeighbouringPixels() {
        Emulator.start("dormerix.Emulator$Idle");
        Image source = Image.createRGBImage(new int[]{0xFF000000, 0xFFFFFFFF}, 2, 1, true);
        int[] pixels = new int[4];
        Painter.scaleImage(source, 4, 1).getRGB(pixels, 0, 4, 0, 0, 4, 1);
        assertEquals(0xFF000000, pixels[0]);
        assertEquals(0xFF7F7F7F, pixels[1]);
        assertEquals(0xFFFFFFFF, pixels[2]);
        assertSame(source, Painter.scaleImage(source, 2, 1));
    }
}
