package photo.villa.editor.racingcar.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Resolves the path part of an image Uri to the file's real path.
 */
public class PathUtils {

    /**
     * Returns the canonical path of the file, with links resolved, or its absolute path when that
     * cannot be worked out.
     */
    public static String getPath(Context context, String path) {
        File file = new File(path);
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
