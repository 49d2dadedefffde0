/*
 * Ad callback for the settings screen whose load and failure handlers are both empty, so neither
 * outcome changes the screen.
 */
package photo.villa.editor.racingcar.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {

    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }
}
