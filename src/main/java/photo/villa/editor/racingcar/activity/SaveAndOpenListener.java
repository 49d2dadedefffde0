/*
 * Dialog handler that hides the shape, sticker and clip-art controls and merges the edit and
 * sticker layers into the shared final bitmap. It then opens the final screen and closes the
 * dialog.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;
import android.content.Intent;

import photo.villa.editor.racingcar.utils.AppState;

class SaveAndOpenListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    SaveAndOpenListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.hideShapeControls();
        this.activity.hideStickerControls();
        this.activity.hideClipArtControls();
        AppState.finalBitmap = AppState.mergeLayers(this.activity.editLayer, this.activity.stickerLayer);
        this.activity.startActivity(new Intent(this.activity, FinalActivity.class));
        dialog.dismiss();
    }
}
