/*
 * Dialog button handler that only closes the dialog; the click never uses the edit activity it
 * holds.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    CancelDialogListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
