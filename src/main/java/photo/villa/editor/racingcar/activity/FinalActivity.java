/*
 * Shows the finished image held in AppState.finalBitmap and offers save, set-as-wallpaper and
 * share actions, with a banner and an interstitial when R.bool.isAdVisible is true. Save first
 * requests permissions; the save confirmation opens only from the grant callback. Set-wallpaper
 * opens its confirmation directly. Share captures imageLayout as a bitmap and hands it to
 * ImageTask, which is built for the app's folder and share text. The dialogs' buttons delegate to
 * listener classes that receive this activity.
 */
package photo.villa.editor.racingcar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.standlib.imagetasklib.task.ImageTask;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;
import photo.villa.editor.racingcar.utils.AppState;

public class FinalActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    RelativeLayout imageLayout;
    ImageView nextButton, saveButton, shareButton, wallpaperButton;
    Activity activity;
    AdView bannerAd;
    AdRequest adRequest;

    /**
     * Created once in onCreate with the app folder name and share text; the share action passes
     * each captured view to it.
     */
    ImageTask imageTask;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before the content view is set, so these calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        bindViews();

        activity = this;
        adRequest = new AdRequest.Builder().build();

        loadAds();

        imageTask = new ImageTask(this, AppConfig.FOLDER_NAME, AppConfig.SHARE_TEXT);

        try {
            // A failure to show the bitmap is printed and the screen stays usable.
            showCapturedImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the gallery request code opens the save confirmation. Other codes are ignored.
        switch (requestCode) {
            // The dialog's SAVE button delegates to FinalYesListener and its CANCEL button to
            // FinalDismissListener; the dialog cannot be dismissed by tapping outside it.
            case GALLERY_REQUEST_CODE:
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FinalActivity.this, R.style.AlertNativeStyle);

                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.native_dialoglayout, null);

                TextView title = view.findViewById(R.id.txt_titleAlert);
                TextView message = view.findViewById(R.id.txt_titleMessage);
                title.setText(R.string.native_confirmationtitle);
                message.setText(R.string.native_savemessage);

                alertDialogBuilder.setView(view);

                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("SAVE", new FinalYesListener(this));

                alertDialogBuilder.setNegativeButton("CANCEL", new FinalDismissListener(this));
                alertDialogBuilder.show();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    private void bindViews() {
        bannerAd = findViewById(R.id.banner_adView);
        imageLayout = findViewById(R.id.rel_img);

        saveButton = findViewById(R.id.btn_save);
        shareButton = findViewById(R.id.btn_share);
        wallpaperButton = findViewById(R.id.btn_setWall);
        nextButton = findViewById(R.id.img_next);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save does not write right away: it starts the permission request, and the
                // confirmation dialog follows in onPermissionsGranted.
                requestGalleryPermissions();
                break;
            case R.id.btn_setWall:
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FinalActivity.this, R.style.AlertNativeStyle);

                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.native_dialoglayout, null);

                TextView title = dialogView.findViewById(R.id.txt_titleAlert);
                TextView message = dialogView.findViewById(R.id.txt_titleMessage);
                title.setText(R.string.native_confirmationtitle);
                message.setText(R.string.native_wallpapermessage);

                alertDialogBuilder.setView(dialogView);

                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("SET", new FinalOptionListener(this));
                alertDialogBuilder.setNegativeButton("CANCEL", new FinalCancelListener(this));
                alertDialogBuilder.show();
                break;
            case R.id.btn_share:
                // Captures imageLayout as shown at tap time, so the share matches the on-screen
                // image.
                imageTask.process(AppState.captureView(imageLayout), "2");
                break;
        }
    }

    private void showCapturedImage() {
        try {
            // When no bitmap has been produced, the view keeps its layout image.
            if (AppState.finalBitmap != null)
                nextButton.setImageBitmap(AppState.finalBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void loadAds() {
        // One flag gates both ads; when it is false, interstitialAd stays null.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new FinalAdListener(this));

            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new FinalAdRefreshListener(this));
        }
    }

    public void showInterstitial() {
        // The flag is checked before isLoaded, so a null interstitialAd is never touched when ads
        // are off.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

}
