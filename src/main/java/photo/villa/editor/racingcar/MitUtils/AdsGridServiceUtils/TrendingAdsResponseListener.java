package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

/**
 * Parses the trending ad list, which fills the list view, and then logs the raw reply.
 */
class TrendingAdsResponseListener implements Response.Listener<String> {
    final TrendingAdsDialog owner;

    TrendingAdsResponseListener(TrendingAdsDialog trendingAdsDialog) {
        owner = trendingAdsDialog;
    }

    public void onResponse(String str) {
        owner.parseAds(str);
        Log.e("onResponse: ", "Trending dialog response...:::>>  " + str);
    }
}
