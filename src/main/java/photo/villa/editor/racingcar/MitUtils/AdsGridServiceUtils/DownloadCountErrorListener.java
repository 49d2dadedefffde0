/*
 * Error callback for the download-count post with an empty body. A failure is dropped silently,
 * and since the stored flag is already set, it is never sent again.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadCountErrorListener implements Response.ErrorListener {
   DownloadCountErrorListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    final BackAdsDialog owner;



    public void onErrorResponse(VolleyError vError) {

    }

}
