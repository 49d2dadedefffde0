/*
 * Dialog button handler on the final screen: when the shared final bitmap exists it is passed to
 * the activity's image task with the code "3", and the dialog is dismissed either way.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

import photo.villa.editor.racingcar.utils.AppState;

class FinalOptionListener implements DialogInterface.OnClickListener {

    final FinalActivity activity;

    FinalOptionListener(FinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppState.finalBitmap != null)
            activity.imageTask.process(AppState.finalBitmap, "3");
        dialog.dismiss();
    }
}
