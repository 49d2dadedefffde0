// Stand-in for the photo effects library (com.lyrebirdstudio.lyrebirdlibrary): a few colour-matrix effects.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Holds the effect table and applies an effect to a bitmap's pixels. */
public class EffectFragment {

    /** One colour matrix per entry of {@link g#a}; null until {@link #a()} prepares it. */
    public static ColorMatrix[] d;

    /** Prepares the effect table {@link #d}. */
    public static void a() {
        ColorMatrix original = new ColorMatrix();

        ColorMatrix grayscale = new ColorMatrix();
        grayscale.setSaturation(0f);

        ColorMatrix sepia = new ColorMatrix(new float[] {
            0.393f, 0.769f, 0.189f, 0f, 0f,
            0.349f, 0.686f, 0.168f, 0f, 0f,
            0.272f, 0.534f, 0.131f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        });

        ColorMatrix invert = new ColorMatrix(new float[] {
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f,
        });

        ColorMatrix warm = scaleAndShift(1.1f, 1.0f, 0.85f, 12f, 4f, 0f);
        ColorMatrix cool = scaleAndShift(0.85f, 1.0f, 1.1f, 0f, 4f, 12f);
        ColorMatrix contrast = scaleAndShift(1.5f, 1.5f, 1.5f, -64f, -64f, -64f);
        ColorMatrix bright = scaleAndShift(1f, 1f, 1f, 40f, 40f, 40f);

        // Half the colour, a faded (low contrast, lifted blacks) tone and a yellow cast.
        ColorMatrix vintage = new ColorMatrix();
        vintage.setSaturation(0.5f);
        vintage.postConcat(scaleAndShift(0.8f, 0.8f, 0.8f, 40f, 30f, 10f));

        d = new ColorMatrix[] {original, grayscale, sepia, invert, warm, cool, contrast, bright, vintage};
    }

    /**
     * Applies effect {@code effectId} to the bitmap's pixels in place (the bitmap must be mutable).
     * Id 0 is the original and ids outside the table leave the bitmap unchanged.
     */
    public static void a(int effectId, Bitmap bitmap) {
        if (d == null) {
            a();
        }
        if (bitmap == null || effectId <= 0 || effectId >= d.length) {
            return;
        }
        float[] m = d[effectId].getArray();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int alpha = c >>> 24;
            int red = (c >> 16) & 0xff;
            int green = (c >> 8) & 0xff;
            int blue = c & 0xff;
            int r = channel(m, 0, red, green, blue, alpha);
            int gr = channel(m, 5, red, green, blue, alpha);
            int b = channel(m, 10, red, green, blue, alpha);
            int a = channel(m, 15, red, green, blue, alpha);
            pixels[i] = (a << 24) | (r << 16) | (gr << 8) | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** One output channel: row {@code row} of the 4x5 matrix applied to (r, g, b, a, 1), clamped. */
    private static int channel(float[] m, int row, int r, int g, int b, int a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    /** A matrix scaling red, green, blue and then adding an offset to each; alpha unchanged. */
    private static ColorMatrix scaleAndShift(float sr, float sg, float sb, float tr, float tg, float tb) {
        return new ColorMatrix(new float[] {
            sr, 0f, 0f, 0f, tr,
            0f, sg, 0f, 0f, tg,
            0f, 0f, sb, 0f, tb,
            0f, 0f, 0f, 1f, 0f,
        });
    }
}
