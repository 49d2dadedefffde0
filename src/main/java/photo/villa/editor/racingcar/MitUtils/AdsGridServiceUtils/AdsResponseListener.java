/*
 * Success callback for the ad-list fetch: it hands the raw body to the owner's parseAds, which
 * fills and shows the list, then logs the body.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<String> {
    final BackAdsDialog owner;

    AdsResponseListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    public void onResponse(String str) {
        owner.parseAds(str);
        Log.e("onResponse: ", "Back diloge Respons...:::>>  " + str);
    }
}
