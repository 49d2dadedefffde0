/*
 * Positive-button handler for the creations screen's confirmation dialog: it asks the activity to
 * delete images and only then dismisses the dialog.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class CreationConfirmListener implements DialogInterface.OnClickListener {

    final CreationActivity activity;

    CreationConfirmListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteImages();
        dialog.dismiss();
    }
}
