/*
 * Click handler for one frame row: it stores the tapped position as the edit screen's reward
 * index, applies the frame at once when its flag is 1, and otherwise shows a non-cancelable
 * "Locked Frame" dialog. With a rewarded video loaded the dialog offers OK, which starts the video
 * through ConfirmClickListener, and CANCEL; with none loaded it only explains that no video is
 * available and offers OK.
 */
package photo.villa.editor.racingcar.activity;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import photo.villa.editor.racingcar.R;

class FrameClickListener implements View.OnClickListener {

    final FrameAdapter adapter;
    final int position;

    FrameClickListener(final FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The index is written before any branch, so it is also updated for unlocked frames and
        // always holds the last tapped position.
        adapter.activity.rewardIndex = position;
        if (adapter.flags[position] == 1) {
            adapter.activity.setFrameImage(position);
        } else {
            // The message and buttons depend on whether the activity reports a rewarded video as
            // loaded at the moment of the tap.
            if (adapter.activity.rewardedVideoLoaded) {
                final AlertDialog.Builder alertDiag = new AlertDialog.Builder(adapter.activity, R.style.AlertNativeStyle);
                LayoutInflater inflater = LayoutInflater.from(adapter.activity.getApplicationContext());
                View dialogView = inflater.inflate(R.layout.rewarded_dialoglayout, null);
                TextView title = dialogView.findViewById(R.id.txt_titleAlert);
                TextView message = dialogView.findViewById(R.id.txt_titleMessage);
                title.setText("Locked Frame");
                message.setText("Watch Video to unlock this frame.");
                // One params object is shared by title and message, giving both a 35-pixel left
                // margin and 2-pixel top and bottom margins; the values are raw pixels because no
                // density conversion is applied.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 35;
                params.topMargin = 2;
                params.bottomMargin = 2;
                title.setLayoutParams(params);
                message.setLayoutParams(params);
                alertDiag.setView(dialogView);
                // Not cancelable, so back presses and outside taps do not close it; only its
                // buttons do.
                alertDiag.setCancelable(false);
                alertDiag.setPositiveButton("OK", new ConfirmClickListener(FrameClickListener.this));
                alertDiag.setNegativeButton("CANCEL", new CancelClickListener(FrameClickListener.this));
                alertDiag.show();
            } else {
                // No video is available, so only an OK button is added, and it merely dismisses,
                // leaving the frame locked.
                final AlertDialog.Builder alertDiag = new AlertDialog.Builder(adapter.activity, R.style.AlertNativeStyle);
                LayoutInflater inflater = LayoutInflater.from(adapter.activity.getApplicationContext());
                View dialogView = inflater.inflate(R.layout.rewarded_dialoglayout, null);
                TextView title = dialogView.findViewById(R.id.txt_titleAlert);
                TextView message = dialogView.findViewById(R.id.txt_titleMessage);
                title.setText("Locked Frame");
                message.setText("Currently no video available to watch.");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 35;
                params.topMargin = 2;
                params.bottomMargin = 2;
                title.setLayoutParams(params);
                message.setLayoutParams(params);
                alertDiag.setView(dialogView);
                alertDiag.setCancelable(false);
                alertDiag.setPositiveButton("OK", new OkClickListener(FrameClickListener.this));
                alertDiag.show();
            }
        }
    }
}
