package photo.villa.editor.racingcar.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner only once an ad has loaded.
 */
class SmileyAdListener extends AdListener {

    final SmileyActivity activity;

    SmileyAdListener(SmileyActivity smileyActivity) {
        this.activity = smileyActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The banner is hidden on failure so it takes no layout space.
        activity.bannerAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.bannerAdView.setVisibility(View.VISIBLE);
    }
}
