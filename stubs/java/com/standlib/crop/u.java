// Stand-in for the image crop library (com.standlib.crop): crops the centred area of the asked aspect ratio.
package com.standlib.crop;

/** When the crop screen shows its guidelines. */
public enum u {
    ON
}
