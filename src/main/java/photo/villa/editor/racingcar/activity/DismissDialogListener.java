/*
 * Dialog button handler that closes the dialog without touching the viewing activity, so the
 * current image stays as it is.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CreationViewActivity activity;

    DismissDialogListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
