/*
 * Form-encoded POST that reports one ad click, naming the app that showed the ad and the app that
 * was tapped.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ClickCountRequest extends StringRequest {
    final BackAdsDialog owner;

    ClickCountRequest(BackAdsDialog backAdsDialog, int method, String url, Response.Listener response, Response.ErrorListener error) {
        super(method, url, response, error);
        owner = backAdsDialog;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("frompackagename", owner.activity.getPackageName());
        // Read when Volley builds the body, so it carries whatever clickedPackage holds at that
        // moment; updateClickCount sets it just before queuing.
        params.put("clickedpackagename", owner.clickedPackage);

        return params;
    }
}
