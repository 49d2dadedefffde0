// Stand-in for the photo effects library (com.lyrebirdstudio.lyrebirdlibrary): a few colour-matrix effects.
package com.lyrebirdstudio.lyrebirdlibrary;

/** The effect list: index = effect id, in the same order as {@link EffectFragment#d}. */
public final class g {

    public static String[] a = {
        "Original",
        "Grayscale",
        "Sepia",
        "Invert",
        "Warm",
        "Cool",
        "Contrast",
        "Bright",
        "Vintage",
    };

    private g() {
    }
}
