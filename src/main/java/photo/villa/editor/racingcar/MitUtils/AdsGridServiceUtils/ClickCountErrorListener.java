/*
 * Error callback for the click-count post that does nothing, so a failed report is neither logged
 * nor retried.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClickCountErrorListener implements Response.ErrorListener {
    ClickCountErrorListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    final BackAdsDialog owner;

    public void onErrorResponse(VolleyError vError) {

    }

}
