// Stand-in for the ad service's Android SDK (com.google.android.gms.ads.reward): no ads are ever filled.
package com.google.android.gms.ads.reward;

/** The reward granted for watching a video. */
public interface RewardItem {

    String getType();

    int getAmount();
}
