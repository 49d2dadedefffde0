/*
 * Closes the dialog and then finishes the owner's activity. Dismissing first means the dialog
 * window is not left attached to a finishing activity.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Dialog;
import android.view.View;

class BackExitListener implements View.OnClickListener {

    final BackAdsDialog owner;
    final Dialog dialog;

    BackExitListener(BackAdsDialog backAdsDialog, Dialog dialog) {

        owner = backAdsDialog;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
    }

}
