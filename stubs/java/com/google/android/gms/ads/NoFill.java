// Stand-in for the ad service's Android SDK (com.google.android.gms.ads): no ads are ever filled.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the "no fill" failure to the main looper, so listeners set after loadAd still hear it. */
final class NoFill {

    static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
