/*
 * Home screen that turns a camera shot or a gallery pick into a cropped image for the editor, and
 * also opens share, settings, creations and the ad dialogs. A camera or gallery tap first goes
 * through the base class permission check, which calls onPermissionsGranted with code 100 or 200.
 * That call launches the capture or the picker with activity request code 0 or 1. onActivityResult
 * sends their result into startCrop, and the crop screen's result comes back to the same method
 * under code 203, which opens EditActivity. cameraImageUri carries the capture target across that
 * round trip.
 */
package photo.villa.editor.racingcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.standlib.crop.CropImage;
import com.standlib.crop.u;
import com.standlib.imagetasklib.bitmaputils.ImageFileUtils;

import java.util.ArrayList;

import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdItem;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdsLoadCallback;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.BackAdsDialog;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.GridAdapter;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.ListAdsManager;
import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.TrendingAdsDialog;
import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;

public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener, AdsLoadCallback {

    ImageView cameraButton, galleryButton, creationButton, settingsButton, hotAppImage, shareImage, exitImage;

    GridView adsGridView;

    Activity activity;

    ListAdsManager adsHelper;

    BackAdsDialog exitAds;

    TrendingAdsDialog hotAppAds;

    /**
     * MediaStore entry made by createImageUri just before the camera starts. onActivityResult
     * reads it for request code 0, cropping it on success and passing it to removeImage otherwise.
     */
    private Uri cameraImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        setContentView(R.layout.activity_main);
        activity = this;
        initViews();
        // The dialogs are created once here; onClick and onBackPressed check them for null before
        // showing them.
        adsHelper = new ListAdsManager(activity);
        exitAds = new BackAdsDialog(activity);
        hotAppAds = new TrendingAdsDialog(activity);
    }

    /**
     * Keeps the camera's target entry, so a result that arrives after the system recreated this
     * screen still finds it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("cameraImageUri", cameraImageUri);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        cameraButton = findViewById(R.id.btn_cameraCS);
        galleryButton = findViewById(R.id.btn_galleryCS);
        creationButton = findViewById(R.id.btn_mycreationCS);
        settingsButton = findViewById(R.id.btn_settingsCS);
        hotAppImage = findViewById(R.id.img_hotApp);
        shareImage = findViewById(R.id.img_share);
        exitImage = findViewById(R.id.img_exit);
        adsGridView = findViewById(R.id.ads_gridview);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        hotAppImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        exitImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cameraCS:
                // Camera and gallery taps launch nothing directly; the intent starts only from
                // onPermissionsGranted, once every listed permission is held.
                requestCameraPermissions();
                break;
            case R.id.btn_galleryCS:
                requestGalleryPermissions();
                break;
            case R.id.btn_mycreationCS:
                startActivity(new Intent(getApplicationContext(), CreationActivity.class));
                break;
            case R.id.btn_settingsCS:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.img_hotApp:
                if (hotAppAds != null) {
                    hotAppAds.show();
                }
                break;
            case R.id.img_share:
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.SHARE_TEXT);
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                } catch (Exception e) {
                    // Failures in building or starting the chooser are printed, and the tap
                    // otherwise has no effect.
                    e.printStackTrace();
                }
                break;
            case R.id.img_exit:
                if (exitAds != null) {
                    exitAds.show();
                }
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                openCamera();
                break;
            case GALLERY_REQUEST_CODE:
                openGalleryPicker();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    private void openCamera() {
        try {
            // FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
            // front camera gets the toast.
            if (hasCameraFeature()) {
                // The target entry is created and stored before launch, so the camera writes the
                // full image into it through EXTRA_OUTPUT and the result intent need not carry it.
                cameraImageUri = createImageUri();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(this, "Sorry! Your device doesn't support Camera.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new image row with a fixed title and description into the external MediaStore
     * collection and returns its content uri. The row exists before any picture is taken, which is
     * why a cancelled capture hands it to removeImage.
     */
    private Uri createImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private boolean hasCameraFeature() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void openGalleryPicker() {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the camera the uri comes from the field, not from data, because EXTRA_OUTPUT was
        // used. Any result other than OK, including backing out of the camera, passes the
        // pre-inserted entry to ImageFileUtils.removeImage.
        if (requestCode == 0) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    startCrop(cameraImageUri);
                } else {
                    ImageFileUtils.removeImage(getApplicationContext(), cameraImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The picker returns the chosen uri in data; a null data intent throws inside the try and
        // is only printed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                startCrop(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 203 is the crop screen's request code, 204 its error result
        if (requestCode == 203) {
            // The result object is read before resultCode is checked; on success the Uri that
            // result.c() yields goes to openEditor.
            CropImage.ActivityResult result = CropImage.a(data);
            if (resultCode == Activity.RESULT_OK) {
                try {
                    openEditor(result.c());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts the crop builder chain from the given uri and ends it with this activity, so its
     * answer arrives in onActivityResult under code 203.
     */
    private void startCrop(Uri path) {
        CropImage.a(path).a(u.ON).c(false).d(true).a(1, 1).a(this);
    }

    /**
     * The cropped image is passed as a string, not a Uri, under the FINAL_URI extra.
     */
    private void openEditor(Uri uri) {
        Intent intent = new Intent(getApplicationContext(), EditActivity.class);
        intent.putExtra("FINAL_URI", uri.toString());
        startActivity(intent);
    }

    @Override
    public void requestCameraPermissions() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
    }

    @Override
    public void requestGalleryPermissions() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
    }

    // Shows the exit dialog instead of closing right away
    @Override
    public void onBackPressed() {
        if (exitAds != null) {
            exitAds.show();
        }
    }

    /**
     * A null list leaves the grid's visibility as the layout set it. A non-null list shows the
     * grid and binds both the adapter and the tap listener to that same list.
     */
    @Override
    public void onAdsLoaded(ArrayList<AdItem> adArray) {
        if (adArray != null) {
            adsGridView.setVisibility(View.VISIBLE);
            GridAdapter gridAdapter = new GridAdapter(activity, R.layout.ads_griditem, adArray);
            adsGridView.setAdapter(gridAdapter);
            adsGridView.setOnItemClickListener(new MainItemClickListener(this, adArray));
        }
    }
}
