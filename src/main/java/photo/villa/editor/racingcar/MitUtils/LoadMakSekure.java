package photo.villa.editor.racingcar.MitUtils;

import android.app.Activity;

/**
 * Gives the ad service's base URL, which the native library keeps out of the app's code.
 */
public class LoadMakSekure {

    static {
        System.loadLibrary("MakSekure");
    }

    public LoadMakSekure(Activity activity) {
    }

    /**
     * The base URL, ending with a separator, that the service's file names are appended to.
     */
    public native String KetchAdsService();
}
