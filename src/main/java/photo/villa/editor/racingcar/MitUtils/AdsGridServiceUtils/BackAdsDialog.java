/*
 * Shows a full-width dialog, closable only by its three buttons, listing promoted apps fetched
 * from an ad service. The constructor reads the service's base URL once. show builds the window
 * and, when online, calls loadAds, which may first report a download and then POSTs for the list.
 * Volley hands the reply to AdsResponseListener, which calls parseAds. That method appends items
 * to ads, and populateList then attaches a GridAdapter and an AdItemClickListener. A tapped row
 * calls updateClickCount, which stores the package in clickedPackage for ClickCountRequest to read
 * when its body is built.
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
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.villa.editor.racingcar.MitUtils.LoadMakSekure;
import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.ConnectivityReceiver;

public class BackAdsDialog {

	private  ListView adsListView;
	/**
	 * Last "success" value read from a reply; populateList shows the list only when it is 1.
	 */
	private  int success;
	ArrayList<AdItem> ads;
	/**
	 * Body of the latest download-count or click-count reply; both response listeners overwrite
	 * it.
	 */
	String responseData;
	String clickedPackage;
	/**
	 * Key of the flag inside the preferences file named after the package. TrendingAdsDialog uses
	 * the same key and file, so one flag covers both dialogs.
	 */
	private static String PREF_NAME = "install_pref";
	Activity activity;
	private LoadMakSekure loader;

	/**
	 * Set once from LoadMakSekure; each endpoint URL is this prefix with a file name appended.
	 */
	private String baseUrl = "";


	
	public BackAdsDialog(Activity activity){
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
		View view = inflater.inflate(R.layout.layout_onbackdialog, null);

		Button noBtn=view.findViewById(R.id.btn_no_backadsdialog);
		Button yesBtn=view.findViewById(R.id.btn_yes_backadsdialog);
		Button moreAdBtn=view.findViewById(R.id.btn_more_backadsdialog);
		adsListView=view.findViewById(R.id.list_adsview_backdialog);
		dialog.setContentView(view);
		// Neither the back key nor an outside tap closes the dialog, so only the three buttons
		// dismiss it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		assert window != null;
		// Copies the window's current attributes and changes only width and height, so the dialog
		// spans the screen width and keeps its other settings.
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		// A new list on every show, so items parsed for this showing are not appended to an
		// earlier list.
		ads=new ArrayList<>();
		// Offline, no request is sent and the list stays as the layout left it; the buttons still
		// work.
		if (ConnectivityReceiver.isConnected()){
			loadAds();
		}

		noBtn.setOnClickListener(new BackDismissListener(this,dialog));
		yesBtn.setOnClickListener(new BackExitListener(this,dialog));
		moreAdBtn.setOnClickListener(new BackMoreAdsListener(this,dialog));
	}



	private void loadAds(){
		// Only the first run ever reports the download count (and sets the flag); later runs skip
		// it.
		if(!checkFirstRun()){
			updateDownloadCount();
		}
		fetchAds();
	}

	/**
	 * Returns false the first time, when the flag is absent, and stores true; every later call
	 * returns true. Example: on a fresh install the first show gets false from getBoolean, writes
	 * true and returns false, so loadAds sends the download count. The next show reads true and
	 * skips it.
	 */
	private boolean checkFirstRun() {
		SharedPreferences preferences = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		boolean isFirstRun = preferences.getBoolean(PREF_NAME, false);
		if (!isFirstRun) {
			preferences.edit().putBoolean(PREF_NAME, true).apply();
		}

		return isFirstRun;
	}


	private void fetchAds(){
		try{
			String url=baseUrl+"getad.php";
			AdsListRequest request = new AdsListRequest(this, Request.Method.POST, url,
					new AdsResponseListener(this), new AdsErrorListener(this)

			);
			// If AppController.getInstance() is null, the NullPointerException lands in the catch
			// below and no request is sent.
			AppController.getInstance().addToRequestQueue(request);
		}

		catch (Exception ex){

			ex.printStackTrace();

		}
	}


	final void parseAds(String response){
		try {
			JSONObject jsonObject=new JSONObject(response);
			// A reply that is not JSON or lacks "success" throws before this assignment, so
			// success keeps its previous value.
			success=jsonObject.getInt("success");
			if(success==1){
				JSONArray adsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<adsArray.length();i++){
					// A missing key in any entry throws and ends the loop, but entries before it
					// stay in ads. Example: with three entries where the second lacks "app_icon",
					// one item is added and shown.
					JSONObject item=adsArray.getJSONObject(i);
					String appName=item.getString("app_name");
					String packageName=item.getString("package_name");
					String appIcon=item.getString("app_icon");
					AdItem ad=new AdItem();
					ad.setAppName(appName);
					ad.setPackageName(packageName);
					ad.setAppIcon(appIcon);
					ads.add(ad);
					// Points the static list at this same object, not a copy.
					AdItem.setAds(ads);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs even after a parse error, so items added before the error are still shown.
		populateList();
	}

	private void populateList(){
		boolean correct=false;
		if(success==1){
			// A reply with success 1 but an empty data array also leaves the list unset.
			if(ads.size()>0){
				correct=true;
			}
		}

		if(correct){
			if(adsListView!=null){
				adsListView.setVisibility(View.VISIBLE);
				GridAdapter adapter=new GridAdapter(activity,R.layout.ads_listitem_backdialog,ads);
				adsListView.setAdapter(adapter);
				adsListView.setOnItemClickListener(new AdItemClickListener(this));
			}

		}
	}

	private void updateDownloadCount(){
		try{
			String url = baseUrl +"updatedownloadcount.php";

			DownloadCountRequest request = new DownloadCountRequest(this, Request.Method.POST, url,
					new DownloadCountResponseListener(this), new DownloadCountErrorListener(this)

			);
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (Exception ex){
			ex.printStackTrace();

		}
	}

	public void updateClickCount(String packageName){
		// Set before the request is built because ClickCountRequest reads this field later, when
		// Volley builds the body, not at construction.
		clickedPackage=packageName;
		try{
			String url=baseUrl + "updatecount.php";

			ClickCountRequest request = new ClickCountRequest(this, Request.Method.POST, url,
					new ClickCountResponseListener(this), new ClickCountErrorListener(this)

			);
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (Exception ex){

			ex.printStackTrace();

		}
	}

}
