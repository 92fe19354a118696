/*
 * Wraps a single static MIDP Graphics so drawing code need not pass it around. setGraphics must be
 * given the current paint target before any drawing method, since every drawing method writes
 * straight to it. scaleImage adds bilinear scaling and returns a new RGB image with alpha.
 */
package dormerix.graphics;

import dormerix.system.Application;
import dormerix.system.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {

    private static Graphics graphics = null;


    public static void setGraphics(Graphics g) {
        graphics = g;
    }


    /**
     * Forces an immediate repaint through the application's canvas.
     */
    public static void refresh() {
        ((MainCanvas)Application.canvas).repaintNow();
    }


    public static void setColor(int color) {
        graphics.setColor(color);
    }


    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }


    /**
     * The colour stays set on the shared Graphics for later fill and draw calls.
     */
    public static void fillRectColor(int color, int x, int y, int width, int height) {
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }


    public static void drawLine(int color, int x1, int y1, int x2, int y2) {
        graphics.setColor(color);
        graphics.drawLine(x1, y1, x2, y2);
    }


    public static void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }


    public static void drawImage(GameImage image, int x, int y, int anchor) {
        graphics.drawImage(image.image, x, y, anchor);
    }


    public static void drawImageRegion(GameImage image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        graphics.drawRegion(image.image, srcX, srcY, width, height, transform, x, y, anchor);
    }


    public static Image scaleImage(Image image, int width, int height) {
        return scaleImageRgb(image, width, height, true);
    }

    /**
     * Draws the whole image with its top-left corner at x and y, truncated to int, because MIDP
     * treats anchor 0 as top-left. A null image draws nothing.
     */
    public static void drawRegionF(GameImage image, float x, float y, float anchorX, float anchorY, float scaleX, float scaleY) {
        if(image == null)
            return;
        float srcX = image.getWidth() * 0.0F;
        float srcWidth = image.getWidth() - srcX;
        float srcY = image.getHeight() * 0.0F;
        float srcHeight = image.getHeight() - srcY;
        graphics.drawRegion(image.image, (int)srcX, (int)srcY, (int)srcWidth, (int)srcHeight, 0, (int)x, (int)y, 0);
    }

    // Bilinear scaling in 12-bit fixed point (4096 == 1.0)
    private static Image scaleImageRgb(Image source, int targetWidth, int targetHeight, boolean processAlpha) {
        // An image already at the target size is returned as it is. If reading its pixels fails,
        // the result is null.
        int[] target = new int[targetWidth * targetHeight];
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        if(source.getWidth() == targetWidth && source.getHeight() == targetHeight) {
           return source;
        }
        try {
           source.getRGB(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        } catch (Exception e) {
           return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        // Steps are source pixels per target pixel in 1/4096 units; scaling 100 to 200 gives 2048,
        // which is half a pixel.
        long stepX = width * 4096 / targetWidth;
        long stepY = height * 4096 / targetHeight;

        for(int x = 0; x < targetWidth; ++x) {
           for(int y = 0; y < targetHeight; ++y) {
              long srcX = x * stepX;
              long srcY = y * stepY;
              // x0 and y0 are the whole source pixel, still in 1/4096 units, and the remainders
              // are the blend weights. For x = 3 with step 2048, srcX 6144 gives x0 4096 (pixel 1)
              // and fracX 2048, an equal mix of pixels 1 and 2.
              long x0 = srcX / 4096L << 12;
              long y0 = srcY / 4096L << 12;
              long fracX = srcX - x0;
              long fracY = srcY - y0;
              long invX = 4096L - fracX;
              long invY = 4096L - fracY;
              long x1;
              // At the last column or row the neighbour falls back to the same pixel, which keeps
              // the index inside the image.
              if(x0 + 4096L >= width * 4096) {
                 x1 = x0;
              } else {
                 x1 = x0 + 4096L;
              }
              long y1;
              if(y0 + 4096L >= height * 4096) {
                 y1 = y0;
              } else {
                 y1 = y0 + 4096L;
              }

              // Because x0 and y0 are multiples of 4096, dividing by 4096 yields column plus row
              // times width. Channels come from the ARGB ints filled by getRGB, with blue in the
              // low byte.
              long blue00 = pixels[(int)((x0 + y0 * width) / 4096L)] & 0xff;
              long green00 = pixels[(int)((x0 + y0 * width) / 4096L)] >> 8 & 0xff;
              long red00 = pixels[(int)((x0 + y0 * width) / 4096L)] >> 16 & 0xff;
              long alpha00 = pixels[(int)((x0 + y0 * width) / 4096L)] >> 24;
              long blue10 = pixels[(int)((x1 + y0 * width) / 4096L)] & 0xff;
              long green10 = pixels[(int)((x1 + y0 * width) / 4096L)] >> 8 & 0xff;
              long red10 = pixels[(int)((x1 + y0 * width) / 4096L)] >> 16 & 0xff;
              long blue11 = pixels[(int)((x1 + y1 * width) / 4096L)] & 0xff;
              long green11 = pixels[(int)((x1 + y1 * width) / 4096L)] >> 8 & 0xff;
              long red11 = pixels[(int)((x1 + y1 * width) / 4096L)] >> 16 & 0xff;
              long blue01 = pixels[(int)((x0 + y1 * width) / 4096L)] & 0xff;
              long green01 = pixels[(int)((x0 + y1 * width) / 4096L)] >> 8 & 0xff;
              long red01 = pixels[(int)((x0 + y1 * width) / 4096L)] >> 16 & 0xff;
              // Each channel is blended across the row first, then between rows, with weights that
              // sum to 4096. Alpha is copied from the top-left sample, and its sign-extended value
              // shifted left by 24 restores the top byte.
              target[x + y * targetWidth] = (int)(((blue00 * invX + blue10 * fracX) / 4096L * invY + (blue01 * invX + blue11 * fracX) / 4096L * fracY)
                    / 4096L) + ((int)(((green00 * invX + green10 * fracX) / 4096L * invY + (green01 * invX + green11 * fracX) / 4096L * fracY)
                    / 4096L) << 8) + ((int)(((red00 * invX + red10 * fracX) / 4096L * invY
                    + (red01 * invX + red11 * fracX) / 4096L * fracY) / 4096L) << 16) + ((int)alpha00 << 24);
           }
        }

        // With processAlpha true, the new image keeps the copied alpha.
        return Image.createRGBImage(target, targetWidth, targetHeight, true);
    }
}
