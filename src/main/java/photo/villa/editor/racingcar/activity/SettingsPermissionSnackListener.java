package photo.villa.editor.racingcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * SETTING action of the permission snackbar: opens this app's page in the system settings, where
 * the refused permissions can be granted.
 */
class SettingsPermissionSnackListener implements View.OnClickListener {

    final RuntimePermissionsActivity activity;

    SettingsPermissionSnackListener(RuntimePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
