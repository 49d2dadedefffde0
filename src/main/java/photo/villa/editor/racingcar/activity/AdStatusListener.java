/*
 * Ad listener that shows the activity's banner view when an ad loads and takes it out of the
 * layout when loading fails.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdStatusListener extends AdListener {
    final CreationViewActivity activity;

    AdStatusListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE, unlike INVISIBLE, frees the banner's space, so a failed ad leaves no empty gap.
        this.activity.bannerAd.setVisibility(View.GONE);
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
