/*
 * Ad callback for the creations screen whose load and failure handlers are both empty, so an ad
 * loaded through it causes no visible change either way.
 */
package photo.villa.editor.racingcar.activity;

import com.google.android.gms.ads.AdListener;

/******************************
 * SILENT AD LOAD CALLBACK
 *****************************/
class CreationSilentAdListener extends AdListener {

    final CreationActivity activity;

    CreationSilentAdListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }
}
