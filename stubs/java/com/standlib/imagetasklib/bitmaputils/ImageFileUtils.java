// Stand-in for the image task library (com.standlib.imagetasklib): removes media store entries.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.net.Uri;

/** Image file helpers. */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /** Deletes the media store row {@code uri} (and so its file); a null uri is ignored. */
    public static void removeImage(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        context.getContentResolver().delete(uri, null, null);
    }
}
