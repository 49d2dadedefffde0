package photo.villa.editor.racingcar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AppController;

/**
 * Tells whether the device has a connected network; the ad lists and the outbound links of the
 * settings screen are used only then.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
