// Stand-in for the ad service's Android SDK (com.google.android.gms.ads): no ads are ever filled.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** Posts the "no fill" failure to the main looper, so listeners set after loadAd still hear it. */
final class NoFill {

    static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** Reports {@code onAdFailedToLoad(3)} later, to the listener the supplier gives at that time. */
    static void failLater(Supplier<AdListener> listener) {
        post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
