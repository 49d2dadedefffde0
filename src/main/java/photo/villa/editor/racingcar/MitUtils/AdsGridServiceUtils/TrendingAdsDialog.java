/*
 * Shows a full-width dialog, closable only by one image button, listing promoted apps from the
 * same ad service as BackAdsDialog. It follows the same path: the constructor reads the base URL,
 * and show builds the window and, when online, calls loadAds. loadAds may report a download before
 * POSTing for the list. The reply reaches parseAds through TrendingAdsResponseListener, and
 * populateList binds a GridAdapter with a GridItemClickListener. The fetch and both count posts
 * use their own request and listener types, not BackAdsDialog's.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.villa.editor.racingcar.MitUtils.LoadMakSekure;
import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.ConnectivityReceiver;

public class TrendingAdsDialog {

	private  ListView adsListView;
	private  int success;
	ArrayList<AdItem> ads;
	String responseData;
	String clickedPackage;
	private static String PREF_NAME = "install_pref";
	Activity activity;
	private LoadMakSekure loader;

	private String baseUrl = "";



	public TrendingAdsDialog(Activity activity){
		success=0;
		responseData="";
		clickedPackage="";
		this.activity=activity;
		loader = new LoadMakSekure(this.activity);
		baseUrl =loader.KetchAdsService();
	}
	public void show(){
		final Dialog dialog=new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater= LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.layout_ontrendingdialog, null);
        // The close control is looked up by this id inside layout_ontrendingdialog, and the view
        // found there must be an ImageView for this assignment to succeed.
        ImageView closeButton=view.findViewById(R.id.btn_yes_backadsdialog);
		adsListView=view.findViewById(R.id.list_adsview_backdialog);
		dialog.setContentView(view);
		// With both settings off, only the close button dismisses the dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		assert window != null;
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// Reset on every show, so parsed items do not pile onto a previous list.
		ads=new ArrayList<>();

		if (ConnectivityReceiver.isConnected()){
			loadAds();
		}


		closeButton.setOnClickListener(new TrendingDismissListener(this,dialog));
	}





	private void loadAds(){
		if(!checkFirstRun()){
			updateDownloadCount();
		}
		fetchAds();
	}

	/**
	 * Uses the same key and preferences file as BackAdsDialog. Whichever dialog loads first sends
	 * the download count, and the other then reads true and skips it.
	 */
	private boolean checkFirstRun() {
		SharedPreferences preferences = activity.getSharedPreferences(
				activity.getPackageName(),Context.MODE_PRIVATE);
		boolean isFirstRun = preferences.getBoolean(PREF_NAME, false);
		// First call: the flag is absent, so getBoolean returns false, true is stored and false is
		// returned, which makes loadAds send the count. Later calls return true.
		if (!isFirstRun) {
			preferences.edit().putBoolean(PREF_NAME, true).apply();
		}

		return isFirstRun;
	}


	private void fetchAds(){
		try{
			// Same endpoint as BackAdsDialog's fetch; the body comes from AdTypeThreeRequest.
			String url=baseUrl +  "getad.php";
			AdTypeThreeRequest request = new AdTypeThreeRequest(this, Request.Method.POST, url,
					new TrendingAdsResponseListener(this), new GridAdsErrorLogListener(this)

			);
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (Exception ex){

			// Failures while building or queuing, including a null AppController instance, are
			// only printed, and the dialog stays without ads.
			ex.printStackTrace();

		}
	}


	final void parseAds(String response){
		try {
			JSONObject jsonObject=new JSONObject(response);
			// If the body is not JSON or lacks "success", the exception skips this assignment and
			// success keeps its prior value.
			success=jsonObject.getInt("success");
			if(success==1){
				JSONArray adsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<adsArray.length();i++){
					// A missing key in one entry ends the loop, and earlier entries are kept.
					// Example: with entries A, B and C where B lacks "package_name", only A is
					// added.
					JSONObject item=adsArray.getJSONObject(i);
					String appName=item.getString("app_name");
					String packageName=item.getString("package_name");
					String appIcon=item.getString("app_icon");
					AdItem ad=new AdItem();
					ad.setAppName(appName);
					ad.setPackageName(packageName);
					ad.setAppIcon(appIcon);
					ads.add(ad);
					AdItem.setAds(ads);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Called even after an exception, so partial results still appear.
		populateList();
	}

	private void populateList(){
		boolean correct=false;
		if(success==1){
			// A reply with success 1 but an empty array shows nothing.
			if(ads.size()>0){
				correct=true;
			}
		}

		if(correct){
			if(adsListView!=null){
				adsListView.setVisibility(View.VISIBLE);
				GridAdapter adapter=new GridAdapter(activity,R.layout.ads_listitem_backdialog,ads);
				adsListView.setAdapter(adapter);
				// Row taps go to GridItemClickListener rather than AdItemClickListener.
				adsListView.setOnItemClickListener(new GridItemClickListener(this));
			}

		}
	}

	private void updateDownloadCount(){
		try{
			String url = baseUrl + "updatedownloadcount.php";

			// The download-count and click-count posts share the same response and error listener
			// types; only the request type and endpoint differ.
			PackageNameRequest request = new PackageNameRequest(this, Request.Method.POST, url,
					new TrendingCountResponseListener(this), new QuietErrorListener(this)

			);
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (Exception ex){
			ex.printStackTrace();

		}
	}

	public void updateClickCount(String packageName){
		// Stored on the instance before the request is queued. TrendingClickCountRequest receives
		// only this instance, not the package itself.
		clickedPackage=packageName;
		try{
			String url= baseUrl + "updatecount.php";

			TrendingClickCountRequest request = new TrendingClickCountRequest(this, Request.Method.POST, url,
					new TrendingCountResponseListener(this), new QuietErrorListener(this)

			);
			AppController.getInstance().addToRequestQueue(request);
		}
					catch (Exception ex){

			ex.printStackTrace();

		}
	}

}
