/*
 * Supplies the text screen's colour choices as ARGB ints: a fixed table of gradient colour stops,
 * read either by position through getGradient or through one named getter per row, and a list of
 * solid colours built anew on each call.
 */
package photo.villa.editor.racingcar.utils;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Solid text colours and the fourteen two- or more-colour gradients of the text screen. Gradient
 * positions follow AddtextActivity.applyGradientShader: 0 rainbow to 13 cyan/light green.
 */
public class GradientUtils {

    /**
     * Each row holds one gradient's colour stops in drawing order; row 0 has seven stops and every
     * other row two. With null positions LinearGradient spaces the stops evenly, so row 0 over the
     * 150-pixel span that StickerTextView uses puts a stop every 25 pixels.
     */
    private static final int[][] GRADIENTS = {
            {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0},
            {0xFFFFEB3B, 0xFFFF9800},
            {0xFFF44336, 0xFF2196F3},
            {0xFFFF9800, 0xFFE91E63},
            {0xFF009688, 0xFF9E9E9E},
            {0xFF00BCD4, 0xFF2196F3},
            {0xFFFFEB3B, 0xFF4CAF50},
            {0xFF03A9F4, 0xFF4CAF50},
            {0xFFFF5722, 0xFF607D8B},
            {0xFFFF5722, 0xFF9C27B0},
            {0xFF009688, 0xFFE91E63},
            {0xFF9C27B0, 0xFFFF9800},
            {0xFF009688, 0xFF03A9F4},
            {0xFF00BCD4, 0xFF8BC34A}};

    /**
     * Gradient colours by position; an out-of-range position throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] getGradient(int position) {
        // The shared row itself is returned, not a copy, so writing into it changes that gradient
        // for every later caller.
        return GRADIENTS[position];
    }

    public static ArrayList<Integer> getColorList() {
        // Index order is insertion order: 0 black, 1 white, 2 grey, then eleven more colours,
        // fourteen in all.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.BLACK);
        colors.add(Color.WHITE);
        colors.add(Color.GRAY);
        colors.add(0xFFF44336);
        colors.add(0xFFE91E63);
        colors.add(0xFF9C27B0);
        colors.add(0xFF3F51B5);
        colors.add(0xFF2196F3);
        colors.add(0xFF00BCD4);
        colors.add(0xFF009688);
        colors.add(0xFF4CAF50);
        colors.add(0xFFFFEB3B);
        colors.add(0xFFFF9800);
        colors.add(0xFF795548);
        return colors;
    }

    /**
     * Each named getter returns the same row as getGradient with its index; for example,
     * getRedBlueColors() equals getGradient(2).
     */
    public static int[] getRainbowColors() {
        return GRADIENTS[0];
    }

    public static int[] getYellowOrangeColors() {
        return GRADIENTS[1];
    }

    public static int[] getRedBlueColors() {
        return GRADIENTS[2];
    }

    public static int[] getOrangePinkColors() {
        return GRADIENTS[3];
    }

    public static int[] getTealGreyColors() {
        return GRADIENTS[4];
    }

    public static int[] getCyanBlueColors() {
        return GRADIENTS[5];
    }

    public static int[] getYellowGreenColors() {
        return GRADIENTS[6];
    }

    public static int[] getLightBlueGreenColors() {
        return GRADIENTS[7];
    }

    public static int[] getDeepOrangeBlueGreyColors() {
        return GRADIENTS[8];
    }

    public static int[] getDeepOrangePurpleColors() {
        return GRADIENTS[9];
    }

    public static int[] getTealPinkColors() {
        return GRADIENTS[10];
    }

    public static int[] getPurpleOrangeColors() {
        return GRADIENTS[11];
    }

    public static int[] getTealLightBlueColors() {
        return GRADIENTS[12];
    }

    public static int[] getCyanLightGreenColors() {
        return GRADIENTS[13];
    }
}
