/*
 * Keeps the download-count reply in the owner's responseData, the same field that click-count
 * replies overwrite.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class DownloadCountResponseListener implements Response.Listener<String> {
    final BackAdsDialog owner;

    DownloadCountResponseListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    public void onResponse(String str) {
        owner.responseData = str;
    }
}
