/*
 * Negative-button handler for the locked-frame dialog built by FrameClickListener; it only
 * dismisses the dialog, so no rewarded video starts and the frame stays locked.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final FrameClickListener frameClickListener;

    CancelClickListener(FrameClickListener frameClickListener) {
        this.frameClickListener = frameClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
