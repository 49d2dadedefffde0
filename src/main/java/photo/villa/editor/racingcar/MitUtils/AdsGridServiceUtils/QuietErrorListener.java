package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures of the trending dialog's count requests are ignored.
 */
class QuietErrorListener implements Response.ErrorListener {
    final TrendingAdsDialog owner;

    QuietErrorListener(TrendingAdsDialog trendingAdsDialog) {
        owner = trendingAdsDialog;
    }

    public void onErrorResponse(VolleyError vError) {

    }
}
