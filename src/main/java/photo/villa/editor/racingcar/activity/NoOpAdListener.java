/*
 * Ad listener whose load and failure callbacks do nothing, leaving the ad view's visibility
 * unchanged.
 */
package photo.villa.editor.racingcar.activity;

import com.google.android.gms.ads.AdListener;

class NoOpAdListener extends AdListener {
    final CreationViewActivity activity;

    NoOpAdListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
