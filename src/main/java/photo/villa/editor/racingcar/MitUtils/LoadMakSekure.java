package photo.villa.editor.racingcar.MitUtils;

import android.content.Context;

/**
 * Bridge to the native library; the constructor only stores the context.
 */
public class LoadMakSekure {

    Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    static {
        System.loadLibrary("MakSekure");
    }

    /**
     * BackAdsDialog and TrendingAdsDialog use this as the base URL and append endpoint file names
     * to it.
     */
    public native String KetchAdsService();
    public native String xsdjzfrop();

}
