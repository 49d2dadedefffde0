/*
 * Opens the privacy policy URL from string resources in whatever app handles ACTION_VIEW, but only
 * while ConnectivityReceiver reports a connection; offline, the tap does nothing and shows no
 * message.
 */
package photo.villa.editor.racingcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.ConnectivityReceiver;

class PrivacyClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    PrivacyClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        if (ConnectivityReceiver.isConnected()) {
            String url = activity.getString(R.string.privacy_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
