// Stand-in for the ad service's Android SDK (com.google.android.gms.ads): no ads are ever filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot that never fills: it draws nothing and reports "no fill" after each load. */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports {@code onAdFailedToLoad(3)} later, to the listener set at that time. */
    public void loadAd(AdRequest request) {
        NoFill.failLater(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
