/*
 * Base activity that checks and requests runtime permissions and reports the outcome to subclasses
 * through onPermissionsGranted or onPermissionsDenied. requestPermissionsIfNeeded drops what is
 * already held and then either reports success at once or asks the system. The system's answer
 * comes back in onRequestPermissionsResult with the same request code, 100 for camera or 200 for
 * gallery.
 */
package photo.villa.editor.racingcar.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photo.villa.editor.racingcar.R;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public static final int CAMERA_REQUEST_CODE = 100;

    public static final int GALLERY_REQUEST_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Granted results are 0, so the sum is 0 only when every permission was granted
        int total = 0;
        for (int g : grantResults) total += g;

        // An empty result array, which the system delivers when the request is interrupted, takes
        // the denied branch. That branch shows a long snackbar with a SETTING action before
        // calling onPermissionsDenied; an exception in the snackbar steps skips that call.
        if (grantResults.length > 0 && total == 0) {
            onPermissionsGranted(requestCode);
        } else {
            try {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG).setAction("SETTING", new SettingsPermissionSnackListener(this)).setActionTextColor(Color.RED);
                View snackbarView = snackbar.getView();
                TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(Color.CYAN);
                snackbar.show();
                onPermissionsDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        // Only permissions not yet granted are requested. Example: with CAMERA held but storage
        // not, the camera request asks for the two storage permissions only.
        String[] remainingPermissions = filterDeniedPermissions(permissions);
        boolean showRationale;
        int isRequired;
        if (remainingPermissions.length == 0) {
            onPermissionsGranted(requestCode);
            return;
        } else {
            isRequired = 0;
            showRationale = false;
            for (String targetPermission : remainingPermissions) {
                // Each remaining entry was found not granted when filtered, so checkSelfPermission
                // returns PERMISSION_DENIED (-1) for it and isRequired goes negative. For example,
                // two missing permissions give -2 and the system request is made.
                isRequired += ContextCompat.checkSelfPermission(this, targetPermission);
                if (!showRationale && !ActivityCompat.shouldShowRequestPermissionRationale(this, targetPermission)) {
                    showRationale = false;
                } else {
                    showRationale = true;
                }
            }
        }

        if (isRequired != 0)
            ActivityCompat.requestPermissions(this, remainingPermissions, requestCode);
        else
            onPermissionsGranted(requestCode);
    }

    /**
     * Returns, in input order, the entries whose current state is not PERMISSION_GRANTED; an empty
     * array means everything is already held.
     */
    public String[] filterDeniedPermissions(String[] permissions) {
        List<String> filterPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                filterPermissions.add(permissions[i]);
            }
        }
        return filterPermissions.toArray(new String[filterPermissions.size()]);
    }

    public void requestCameraPermissions() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
    }

    public void requestGalleryPermissions() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
    }

    /**
     * Called with the original request code once all permissions are held, possibly synchronously
     * inside requestPermissionsIfNeeded.
     */
    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);
}
