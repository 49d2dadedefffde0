/*
 * Form-encoded POST that reports a click for a ListAdsManager owner, reading the host package and
 * the clicked package from that owner when the body is built.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ClickTrackRequest extends StringRequest {
    final ListAdsManager owner;

    ClickTrackRequest(ListAdsManager listAdsManager, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        owner = listAdsManager;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The caller's key here is "packagename", not the "frompackagename" used by
        // ClickCountRequest, so the two requests send differently shaped bodies.
        params.put("packagename", owner.activity.getPackageName());
        params.put("clickedpackagename", owner.clickedPackageName);

        return params;
    }
}
