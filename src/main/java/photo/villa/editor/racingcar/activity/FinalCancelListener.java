/*
 * Dialog button handler for the final screen that only dismisses the dialog, leaving the activity
 * untouched.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class FinalCancelListener implements DialogInterface.OnClickListener {

    final FinalActivity activity;

    FinalCancelListener(FinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
