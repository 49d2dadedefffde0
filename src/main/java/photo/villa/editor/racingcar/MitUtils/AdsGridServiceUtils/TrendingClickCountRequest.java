/*
 * A Volley string request whose form body pairs this app's package with the tapped one, both taken
 * from the owning trending dialog; the reply and any failure go to the listeners passed in.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a click in the trending dialog using frompackagename, like ClickCountRequest.
 */
class TrendingClickCountRequest extends StringRequest {
    final TrendingAdsDialog owner;

    TrendingClickCountRequest(TrendingAdsDialog trendingAdsDialog, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        owner = trendingAdsDialog;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("frompackagename", owner.activity.getPackageName());
        // clickedPackage is read when Volley builds the body, not at construction, so the dialog
        // must set it before queueing.
        params.put("clickedpackagename", owner.clickedPackage);

        return params;
    }
}
