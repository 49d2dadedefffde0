/*
 * Interstitial listener for EditActivity that shows the ad as soon as it finishes loading and
 * ignores load failures.
 */
package photo.villa.editor.racingcar.activity;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final EditActivity activity;

    AdLoadListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onAdLoaded() {
        this.activity.showInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
