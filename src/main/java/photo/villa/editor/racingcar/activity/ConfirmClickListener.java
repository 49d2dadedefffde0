/*
 * Positive-button handler for the locked-frame dialog: it reaches the edit screen through the
 * frame listener's adapter to start the rewarded ad, then dismisses the dialog.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final FrameClickListener frameListener;

    ConfirmClickListener(FrameClickListener frameClickListener) {
        this.frameListener=frameClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frameListener.adapter.activity.showRewardedAd();
        dialog.dismiss();
    }
}
