/*
 * Full-screen picker that shows one category of smileys at a time and returns the chosen category
 * and position to its caller. Category tabs swap the grid adapter to another AppConfig array and
 * reset the selection. SmileyItemClickListener handles taps on grid cells. Confirm returns a
 * result only when hasSelection is true, and a banner ad loads when the isAdVisible resource
 * allows.
 */
package photo.villa.editor.racingcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton, confirmButton,
            cakeButton, cartoonButton,
            comicButton, emojiButton,
            faceButton, flowerButton,
            glassButton, loveButton;

    GridView smileyGrid;

    AdView bannerAdView;

    /**
     * Refers only to the first adapter built in onCreate; tab changes install new adapters without
     * updating this field.
     */
    SmileyAdapter smileyAdapter;

    /**
     * Gates the confirm button and is reset to false on every category change.
     */
    boolean hasSelection = false;

    /**
     * Digit string naming the shown set, from "1" for cake to "8" for love in the order of the tab
     * cases; it is returned as CATAGORY_NAME.
     */
    String category = "";

    /**
     * -1 means no cell is chosen; any other value indexes the array of the category now shown.
     */
    int selectedPosition = -1;

    Activity activity;

    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);

        initViews();
        activity = this;

        // adRequest must exist before loadBannerAd runs.
        adRequest = new AdRequest.Builder().build();

        loadBannerAd();

        // The starting state must match the cake tab: category "1" with AppConfig.cakeSmileys.
        category = "1";
        smileyAdapter = new SmileyAdapter(this, getApplicationContext(), AppConfig.cakeSmileys);
        smileyGrid.setAdapter(smileyAdapter);
        smileyGrid.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    private void initViews() {
        bannerAdView = findViewById(R.id.banner_adView);
        backButton = findViewById(R.id.btn_back);
        confirmButton = findViewById(R.id.btn_confirm);
        smileyGrid = findViewById(R.id.gridview_smiley);

        cakeButton = findViewById(R.id.btn_cakeSMILEY);
        cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        comicButton = findViewById(R.id.btn_comicSMILEY);
        emojiButton = findViewById(R.id.btn_emojiSMILEY);
        faceButton = findViewById(R.id.btn_faceSMILEY);
        flowerButton = findViewById(R.id.btn_flowerSMILEY);
        glassButton = findViewById(R.id.btn_glassSMILEY);
        loveButton = findViewById(R.id.btn_loveSMILEY);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cakeButton.setOnClickListener(this);
        cartoonButton.setOnClickListener(this);
        comicButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        flowerButton.setOnClickListener(this);
        glassButton.setOnClickListener(this);
        loveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_cakeSMILEY:
                // Each tab sets its digit and clears the selection before swapping the adapter,
                // because a position kept from the old array would point into a different set.
                category = "1";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.cakeSmileys));
                break;
            case R.id.btn_cartoonSMILEY:
                category = "2";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.cartoonSmileys));
                break;
            case R.id.btn_comicSMILEY:
                category = "3";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.comicSmileys));
                break;
            case R.id.btn_emojiSMILEY:
                category = "4";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.emojiSmileys));
                break;
            case R.id.btn_faceSMILEY:
                category = "5";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.faceSmileys));
                break;
            case R.id.btn_flowerSMILEY:
                category = "6";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.flowerSmileys));
                break;
            case R.id.btn_glassSMILEY:
                category = "7";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.glassSmileys));
                break;
            case R.id.btn_loveSMILEY:
                category = "8";
                selectedPosition = -1;
                hasSelection = false;
                smileyGrid.setAdapter(new SmileyAdapter(this, getApplicationContext(), AppConfig.loveSmileys));
                break;
            case R.id.btn_confirm:
                // Example: after the comic tab and a selection, the result holds CATAGORY_NAME "3"
                // and the chosen index under SELECT_SMILEY_POSITION, with RESULT_OK.
                if (hasSelection) {
                    Intent intent = new Intent();
                    intent.putExtra("CATAGORY_NAME", category);
                    intent.putExtra("SELECT_SMILEY_POSITION", selectedPosition);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Without a selection the screen stays open and only the message is shown.
                    MessageUtils.showMessage(getApplicationContext(), "Select Atleast 1 Smiley");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back sets no result, so the caller gets RESULT_CANCELED with no data.
        super.onBackPressed();
        finish();
    }

    private void loadBannerAd() {
        // With isAdVisible false the banner is never loaded and no listener is attached.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new SmileyAdListener(this));
        }
    }
}
