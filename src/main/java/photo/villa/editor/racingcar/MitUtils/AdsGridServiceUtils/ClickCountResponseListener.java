/*
 * Stores the click-count reply in the owner's responseData, overwriting any earlier download-count
 * or click-count reply.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class ClickCountResponseListener implements Response.Listener<String> {
    final BackAdsDialog owner;

    ClickCountResponseListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    public void onResponse(String response) {
        owner.responseData = response;
    }
}
