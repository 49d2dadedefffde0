/*
 * Confirm-button handler for a delete dialog: it asks the viewing activity to delete its current
 * image, then closes the dialog.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final CreationViewActivity activity;

    ConfirmDialogListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteCurrentImage();
        dialog.dismiss();
    }
}
