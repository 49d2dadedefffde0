/*
 * Close handler for the trending dialog: it dismisses the dialog and nothing else, so the activity
 * keeps running.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Dialog;
import android.view.View;

class TrendingDismissListener implements View.OnClickListener {

    final TrendingAdsDialog owner;
    final Dialog dialog;

    TrendingDismissListener(TrendingAdsDialog trendingAdsDialog, Dialog dialog) {
        owner = trendingAdsDialog;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
