// Stand-in for the ad service's Android SDK (com.google.android.gms.ads.reward): no ads are ever filled.
package com.google.android.gms.ads.reward;

/** Receives rewarded video ad events. */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
