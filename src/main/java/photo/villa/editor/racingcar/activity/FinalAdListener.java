/*
 * Banner ad callback for the final screen that switches the banner to VISIBLE on load and to GONE
 * on failure, after letting the superclass handle each event.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FinalAdListener extends AdListener {

    final FinalActivity activity;

    FinalAdListener(FinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
