// Stand-in for the ad service's Android SDK (com.google.android.gms.ads): no ads are ever filled.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so {@link #show()} never shows anything. */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Reports {@code onAdFailedToLoad(3)} later, to the listener set at that time. */
    public void loadAd(AdRequest request) {
        NoFill.failLater(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: the ad is never loaded. */
    public void show() {
    }
}
