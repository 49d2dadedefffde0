/*
 * Dialog button handler on the final screen: when the shared final bitmap exists it goes to the
 * activity's image task with the code "1"; the dialog closes in both cases.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

import photo.villa.editor.racingcar.utils.AppState;

class FinalYesListener implements DialogInterface.OnClickListener {

    final FinalActivity activity;

    FinalYesListener(FinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppState.finalBitmap != null)
            activity.imageTask.process(AppState.finalBitmap, "1");
        dialog.dismiss();
    }
}
