/*
 * Ad callback for the final screen that calls the activity's showInterstitial as soon as an ad
 * loads; a failed load is ignored.
 */
package photo.villa.editor.racingcar.activity;

import com.google.android.gms.ads.AdListener;

class FinalAdRefreshListener extends AdListener {

    final FinalActivity activity;

    FinalAdRefreshListener(FinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
