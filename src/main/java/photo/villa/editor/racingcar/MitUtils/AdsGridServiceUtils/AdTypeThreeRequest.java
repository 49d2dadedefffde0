/*
 * A Volley string request whose form body carries this app's package and an ad type, with the
 * reply and any failure going to the listeners passed in.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the ad list. adtype "3" is sent for the trending dialog.
 */
class AdTypeThreeRequest extends StringRequest {
    final TrendingAdsDialog owner;

    AdTypeThreeRequest(TrendingAdsDialog trendingAdsDialog, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        owner = trendingAdsDialog;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // This is read only when Volley builds the body, so the dialog's activity must still be
        // set then.
        params.put("packagename", owner.activity.getPackageName());
        params.put("adtype", "3");

        return params;
    }
}
