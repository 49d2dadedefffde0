/*
 * Close button handler that asks the settings activity to show its interstitial ad and then
 * finishes the activity.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsCloseListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAd();
        activity.finish();
    }
}
