package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Keeps the raw reply of the trending dialog's count requests; nothing is parsed from it.
 */
class TrendingCountResponseListener implements Response.Listener<String> {
    final TrendingAdsDialog owner;

    TrendingCountResponseListener(TrendingAdsDialog trendingAdsDialog) {
        owner = trendingAdsDialog;
    }

    public void onResponse(String response) {
        owner.responseData = response;
    }
}
