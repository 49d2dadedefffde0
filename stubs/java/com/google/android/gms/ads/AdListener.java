// Stand-in for the ad service's Android SDK (com.google.android.gms.ads): no ads are ever filled.
package com.google.android.gms.ads;

/** Receives ad load events; every callback does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** @param errorCode 3 means no fill, the only failure the stand-in reports */
    public void onAdFailedToLoad(int errorCode) {
    }
}
