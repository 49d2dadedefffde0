// Stand-in for the photo effects library (com.lyrebirdstudio.lyrebirdlibrary): a few colour-matrix effects.
package com.lyrebirdstudio.lyrebirdlibrary;

/** Told when a selected position changes. */
public interface PositionChangeListener {

    void onPositionChanged(int position);
}
