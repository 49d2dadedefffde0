/*
 * Volley POST that asks the ad service for the ad list, with a form-encoded body that Volley
 * builds from getParams when it sends the request.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AdsListRequest extends StringRequest {
    final BackAdsDialog owner;

    AdsListRequest(BackAdsDialog backAdsDialog, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        owner = backAdsDialog;
    }

    /**
     * Declares the body as form data in UTF-8, the way StringRequest encodes the getParams map.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The host app's own package name identifies the caller; adtype is sent as the fixed
        // string "2".
        params.put("packagename", owner.activity.getPackageName());
        params.put("adtype", "2");

        return params;
    }
}
