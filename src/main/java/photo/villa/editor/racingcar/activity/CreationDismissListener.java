/*
 * Dialog button handler for the creations screen that only dismisses the dialog and changes
 * nothing on the activity.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class CreationDismissListener implements DialogInterface.OnClickListener {

    final CreationActivity activity;

    CreationDismissListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
