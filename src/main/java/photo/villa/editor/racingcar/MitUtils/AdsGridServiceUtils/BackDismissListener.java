/*
 * Handles the back dialog's "no" button: it only dismisses the dialog and leaves the activity
 * running.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Dialog;
import android.view.View;

class BackDismissListener implements View.OnClickListener {

    final BackAdsDialog owner;
    final Dialog dialog;

    BackDismissListener(BackAdsDialog backAdsDialog, Dialog dialog) {

        owner = backAdsDialog;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
