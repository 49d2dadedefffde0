package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs the failure; the trending list stays hidden and no retry is made.
 */
class GridAdsErrorLogListener implements Response.ErrorListener {
    final TrendingAdsDialog owner;

    GridAdsErrorLogListener(TrendingAdsDialog trendingAdsDialog) {
        owner = trendingAdsDialog;
    }

    public void onErrorResponse(VolleyError vError) {
        Log.e("Error Grid Ads", "==>" + vError.getMessage());
    }
}
