package photo.villa.editor.racingcar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes the image file a Uri's path names, reduced so that its longer side stays within
 * MAX_SIZE pixels.
 */
public class ImageUriUtils {

    private static final int MAX_SIZE = 1024;

    /**
     * Returns null when the file is missing or is not an image.
     */
    public static Bitmap decodeUri(Uri uri) {
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
