// Stand-in for the photo effects library (com.lyrebirdstudio.lyrebirdlibrary): a few colour-matrix effects.
package com.lyrebirdstudio.lyrebirdlibrary;

/** Told which effect was tapped in an {@link ab} list. */
public interface ac {

    /** @param position the tapped effect's id */
    void a(int position);
}
