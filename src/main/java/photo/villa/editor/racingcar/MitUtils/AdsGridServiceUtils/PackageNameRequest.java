/*
 * A Volley string request whose form body holds only this app's package name, taken from the
 * owning trending dialog's activity when Volley builds the body; the reply and any failure go to
 * the caller's listeners.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a download for this app's package from the trending dialog.
 */
class PackageNameRequest extends StringRequest {
    final TrendingAdsDialog owner;

    PackageNameRequest(TrendingAdsDialog trendingAdsDialog, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        owner = trendingAdsDialog;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the other trending requests, no ad type or clicked package is sent.
        params.put("packagename", owner.activity.getPackageName());

        return params;
    }
}
