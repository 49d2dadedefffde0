/*
 * Dialog button handler for the final screen that only dismisses the dialog; the stored activity
 * is not used.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class FinalDismissListener implements DialogInterface.OnClickListener {

    final FinalActivity activity;

    FinalDismissListener(FinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
