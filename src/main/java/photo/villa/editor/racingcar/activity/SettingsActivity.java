/*
 * Settings screen that links out to rating, more apps, privacy and social pages, lists recommended
 * apps, and may show an interstitial ad on leaving. onCreate binds the views, builds one
 * AdRequest, loads the interstitial and sets up the toolbar, and back navigation calls
 * showInterstitialAd. Recommended apps arrive through onAdsLoaded and are bound to the list with
 * their own tap listener. Loading and showing the ad are both gated by the isAdVisible boolean
 * resource.
 */
package photo.villa.editor.racingcar.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import photo.villa.editor.racingcar.MitUtils.AdManager;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdItem;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdsLoadCallback;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.GridAdapter;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.ListAdsManager;
import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.ConnectivityReceiver;
import photo.villa.editor.racingcar.utils.SocialShareHelper;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsLoadCallback {

    Toolbar toolbar;

    TextView rateNowText, moreAppsText, privacyText;

    ImageView facebookButton, twitterButton, whatsappButton, instagramButton;

    ListAdsManager adsHelper;

    LinearLayout recommendedLayout;

    ListView recommendedList;

    Activity activity;

    AdRequest adRequest;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initViews();
        // activity must be set before loadInterstitialAd and ListAdsManager, which both take it.
        // initViews can run earlier because it only registers this.
        activity = this;

        // One request is built here and reused for the interstitial load.
        adRequest = new AdRequest.Builder().build();

        loadInterstitialAd();

        // The toolbar becomes the action bar before getSupportActionBar is queried. Its styling
        // and navigation listener are set only when that call returns non-null.
        setSupportActionBar(toolbar);
        adsHelper = new ListAdsManager(activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back_creation));
            toolbar.setNavigationOnClickListener(new SettingsCloseListener(this));
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.setting_toolbar);
        rateNowText = findViewById(R.id.btn_ratenowST);
        moreAppsText = findViewById(R.id.btn_moreappsST);
        privacyText = findViewById(R.id.btn_privacyST);
        facebookButton = findViewById(R.id.btn_facebookST);
        twitterButton = findViewById(R.id.btn_twitterST);
        whatsappButton = findViewById(R.id.btn_whatsappST);
        instagramButton = findViewById(R.id.btn_instagramST);
        recommendedLayout = findViewById(R.id.layout_recommendedappST);
        recommendedList = findViewById(R.id.list_recommendedapps);

        rateNowText.setOnClickListener(this);
        moreAppsText.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        // Privacy has its own listener, so it has no case in onClick.
        privacyText.setOnClickListener(new PrivacyClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ratenowST:
                // Every outbound action requires ConnectivityReceiver.isConnected(); an offline
                // tap does nothing and shows no message.
                if (ConnectivityReceiver.isConnected()) {
                    AdManager.openRateApp(activity);
                }
                break;
            case R.id.btn_moreappsST:
                if (ConnectivityReceiver.isConnected()) {
                    AdManager.openMoreApps(activity);
                }
                break;
            case R.id.btn_facebookST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openFacebook(activity);
                }
                break;
            case R.id.btn_twitterST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openTwitter(activity);
                }
                break;
            case R.id.btn_whatsappST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openWhatsapp(activity);
                }
                break;
            case R.id.btn_instagramST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialShareHelper.openInstagram(activity);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Order: base back handling first, then the interstitial if one is loaded, then an
        // explicit finish().
        super.onBackPressed();
        showInterstitialAd();
        finish();
    }

    @Override
    public void onAdsLoaded(ArrayList<AdItem> adsArray) {
        // A null list leaves the recommended section as the layout set it. Otherwise the section
        // is shown and the ListView reuses GridAdapter with the list item layout.
        if (adsArray != null) {
            recommendedLayout.setVisibility(View.VISIBLE);
            GridAdapter listAdapter = new GridAdapter(activity,
                    R.layout.ads_listitem, adsArray);
            recommendedList.setAdapter(listAdapter);
            recommendedList.setOnItemClickListener(new SettingsItemClickListener(this, adsArray));
        }
    }

    private void loadInterstitialAd() {
        // When isAdVisible is false, interstitialAd stays null. The ad unit id comes from the
        // INTERSTIAL_ID string resource, and SettingsAdListener is attached after loadAd is
        // issued.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new SettingsAdListener(this));
        }
    }

    public void showInterstitialAd() {
        // The flag is checked first and && short-circuits, so interstitialAd is read only when
        // loadInterstitialAd, gated by the same flag, has created it. An ad that is still loading
        // is simply not shown.
        if (getResources().getBoolean(R.bool.isAdVisible) && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
