/*
 * OK-button handler for the dialog shown when no rewarded video is available; it only dismisses,
 * so the tapped frame stays locked.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

    final FrameClickListener frameClickListener;

    OkClickListener(FrameClickListener frameClickListener) {
        this.frameClickListener = frameClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
