/*
 * Handles the back dialog's third button: it dismisses the dialog, then passes the owner's
 * activity to AdManager.openMoreApps. The activity itself is not finished.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Dialog;
import android.view.View;

import photo.villa.editor.racingcar.MitUtils.AdManager;

class BackMoreAdsListener implements View.OnClickListener {

    final BackAdsDialog owner;
    final Dialog dialog;

    BackMoreAdsListener(BackAdsDialog backAdsDialog, Dialog dialog) {

        owner = backAdsDialog;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
        AdManager.openMoreApps(owner.activity);
    }

}
