package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import photo.villa.editor.racingcar.MitUtils.LoadMakSekure;
import photo.villa.editor.racingcar.utils.ConnectivityReceiver;

/**
 * Fetches the promoted apps for a screen's list and hands them to the activity, which must
 * implement AdsLoadCallback; reports taps on them. Like BackAdsDialog, it asks the ad service
 * only when online.
 */
public class ListAdsManager {

    Activity activity;
    String clickedPackageName = "";
    private String baseUrl;

    public ListAdsManager(Activity activity) {
        this.activity = activity;
        baseUrl = new LoadMakSekure(activity).KetchAdsService();
        if (ConnectivityReceiver.isConnected()) {
            fetchAds();
        }
    }

    private void fetchAds() {
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl + "getad.php",
                this::parseAds, error -> Log.e("Error Grid Ads", "==>" + error.getMessage())) {
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("packagename", activity.getPackageName());
                params.put("adtype", "1");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Hands on the parsed ads, or null when the reply is not a successful, non-empty list.
     */
    final void parseAds(String response) {
        ArrayList<AdItem> ads = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("success") == 1) {
                JSONArray adsArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject item = adsArray.getJSONObject(i);
                    AdItem ad = new AdItem();
                    ad.setAppName(item.getString("app_name"));
                    ad.setPackageName(item.getString("package_name"));
                    ad.setAppIcon(item.getString("app_icon"));
                    ads.add(ad);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ads.clear();
        }
        ((AdsLoadCallback) activity).onAdsLoaded(ads.isEmpty() ? null : ads);
    }

    /**
     * Records the tapped app; ClickTrackRequest reads the name when the request is sent.
     */
    public void setAppName(String packageName) {
        clickedPackageName = packageName;
        ClickTrackRequest request = new ClickTrackRequest(this, Request.Method.POST, baseUrl + "updatecount.php",
                response -> { }, error -> { });
        AppController.getInstance().addToRequestQueue(request);
    }
}
