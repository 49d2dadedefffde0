/*
 * Volley error callback for the ad-list fetch: it only logs the message, so the list is never
 * populated and nothing is retried.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {
    final BackAdsDialog owner;

    AdsErrorListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    public void onErrorResponse(VolleyError vError) {

        Log.e("Error Grid Ads", "==>" + vError.getMessage());
    }

}
