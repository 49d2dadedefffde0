/*
 * Banner ad callback for the creations screen: a successful load makes the banner VISIBLE and a
 * failed load sets it to GONE, so it stops taking layout space; the superclass handler runs before
 * each change.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/******************************
 * BANNER AD LOAD CALLBACK
 *****************************/
class CreationAdListener extends AdListener {

    final CreationActivity activity;


    CreationAdListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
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
