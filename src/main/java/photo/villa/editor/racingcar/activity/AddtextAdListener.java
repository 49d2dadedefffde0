/*
 * Shows the add-text screen's banner ad view when an ad loads and sets it to GONE when loading
 * fails, so a failed load leaves no empty banner space; each callback runs the superclass handler
 * first.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AddtextAdListener extends AdListener {

    final AddtextActivity activity;

    AddtextAdListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
