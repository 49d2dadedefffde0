package photo.villa.editor.racingcar.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.standlib.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdItem;
import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import photo.villa.editor.racingcar.utils.AppConfig;
import standin.AdService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Action of the intent that shows up in the for-result queue after the activity asks for
     * runtime permissions; tests pop it with forResult so it is not taken for a capture or pick
     * launch.
     */
    static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String[] ALL = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    AdService adService;
    Application app;

    @Before
    public void startStandIns() {
        adService = TestHost.startAdService("stubs/ads.json");
        TestHost.registerMediaStore();
        app = RuntimeEnvironment.getApplication();
        // Camera support is switched on by default so the camera button reaches the permission and
        // capture path; one test turns it off to check the toast.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void stopStandIns() {
        adService.stop();
    }

    MainActivity start() {
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A media row holding a w x h picture. */
    Uri picture(Uri row, int w, int h) throws Exception {
        // Mode "wt" truncates, so writing over a row replaces any earlier bytes rather than
        // appending; the row must already exist (the activity inserted it for captures, the test
        // inserts it for picks).
        try (OutputStream out = app.getContentResolver().openOutputStream(row, "wt")) {
            // PNG is lossless, so the quality of 100 does not change the output; only the width
            // and height matter to the tests.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return row;
    }

    /** The last activity started (for result or not); forgets the others. */
    static Intent started(Activity activity) {
        // Returns null when nothing was started, which the assertNull checks rely on; clearing
        // afterwards means a later call sees only newer launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    static IntentForResult forResult(Activity activity) {
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        return request;
    }

    /** Runs the crop screen the activity asked for, hands its answer back and returns what started next. */
    Intent crop(MainActivity activity) {
        IntentForResult request = forResult(activity);
        assertEquals(203, request.requestCode);
        // Only create() is run on the crop screen, so the helper relies on it having set its
        // result code and data by then.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();
        // receiveResult looks up the request code the activity used for this intent and hands the
        // crop screen's result to onActivityResult; on a failed crop nothing starts, so the helper
        // returns null.
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return started(activity);
    }

    static Bitmap finalImage(Intent edit) {
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // FINAL_URI holds a URI string whose path is a file on disk; decodeFile gives null if that
        // file is not a readable image.
        return BitmapFactory.decodeFile(Uri.parse(edit.getStringExtra("FINAL_URI")).getPath());
    }

    int rows(Uri uri) {
        // The null projection and selection count every row at the URI, so a single-row URI gives
        // 1 while the row exists and 0 once it is deleted.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void startShowsButtonsAndFillsPromotedGrid() throws Exception {
        MainActivity activity = start();

        for (int id : new int[]{R.id.btn_cameraCS, R.id.btn_galleryCS, R.id.btn_mycreationCS, R.id.btn_settingsCS,
                R.id.img_hotApp, R.id.img_share, R.id.img_exit}) {
            // isShown is true only if the view and each of its ancestors are visible and attached.
            assertTrue(activity.findViewById(id).isShown());
        }
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // The grid is filled after the ad request returns, so the adapter is read only once the
        // grid has turned visible.
        TestHost.waitUntil(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(3, grid.getAdapter().getCount());
        // Positions follow the ad data: index 1 is Color Notes, and the tap test expects index 0
        // to be puzzleblocks and index 2 skyweather.
        assertEquals("Color Notes", ((AdItem) grid.getAdapter().getItem(1)).getAppName());
        // The first getad.php POST must carry the form field adtype with value "1".
        assertEquals("1", adService.requests("getad.php").get(0).get("adtype"));
    }

    @Test
    public void cameraShotIsCroppedSquareAndOpensEditor() throws Exception {
        // With all three permissions already held, the click goes straight to the capture launch
        // with no permission request.
        shadowOf(app).grantPermissions(ALL);
        // The controller is kept so the same screen can be recreated later in this test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.btn_cameraCS).performClick();
        IntentForResult capture = forResult(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The activity inserts exactly one media row before opening the camera and passes its URI
        // as EXTRA_OUTPUT.
        assertEquals(1, rows(output));
        picture(output, 80, 50);
        // The camera answers with null data, so the activity has to know the output URI on its
        // own.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // An 80x50 shot comes back 50x50: the square side is the shorter edge.
        Bitmap image = finalImage(crop(activity));
        assertEquals(50, image.getWidth());
        assertEquals(50, image.getHeight());

        // The screen may be destroyed while the camera is open: the shot still reaches the editor.
        activity.findViewById(R.id.btn_cameraCS).performClick();
        capture = forResult(activity);
        picture(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 60, 90);
        // recreate() destroys the first instance and builds a new one, which then gets the camera
        // result, so the pending output URI must outlive the instance that launched the camera.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A 60x90 shot gives a 60-wide square.
        assertEquals(60, finalImage(crop(activity)).getWidth());
    }

    @Test
    public void cancelledCaptureRemovesItsRowAndNoCameraShowsToast() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        MainActivity activity = start();

        activity.findViewById(R.id.btn_cameraCS).performClick();
        IntentForResult capture = forResult(activity);
        // A picture is written even though the capture is then cancelled, to show the row is
        // deleted regardless of its contents.
        Uri output = picture(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 10, 10);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, rows(output));
        // A cancelled capture launches neither the crop screen nor the editor.
        assertNull(started(activity));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        activity.findViewById(R.id.btn_cameraCS).performClick();
        assertNull(started(activity));
        assertEquals("Sorry! Your device doesn't support Camera.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickIsCroppedAndOpensEditor() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        MainActivity activity = start();

        activity.findViewById(R.id.btn_galleryCS).performClick();
        IntentForResult pick = forResult(activity);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The test inserts and fills a row itself, standing in for the gallery, and returns its
        // URI as the result data; 30x60 should crop to 30x30.
        Uri picked = picture(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues()), 30, 60);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Bitmap image = finalImage(crop(activity));
        assertEquals(30, image.getWidth());
        assertEquals(30, image.getHeight());
    }

    @Test
    public void unreadablePickShowsCropErrorAndCancelledPickStartsNothing() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        MainActivity activity = start();

        activity.findViewById(R.id.btn_galleryCS).performClick();
        IntentForResult pick = forResult(activity);
        // A cancelled pick starts nothing, not even the crop screen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(started(activity));

        activity.findViewById(R.id.btn_galleryCS).performClick();
        pick = forResult(activity);
        // A row holding text bytes, which no image decoder can read.
        Uri notAPicture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = app.getContentResolver().openOutputStream(notAPicture, "wt")) {
            out.write("not an image".getBytes());
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(notAPicture));
        // The crop screen fails on it, so nothing starts afterwards and the activity shows its
        // error toast.
        assertNull(crop(activity));
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionShowsSnackbarWhoseSettingOpensAppSettings() {
        MainActivity activity = start();

        activity.findViewById(R.id.btn_cameraCS).performClick();
        // With no permission held, the camera click asks for all three at once.
        assertArrayEquals(ALL, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(ASK, forResult(activity).intent.getAction());
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; here one grant and
        // two refusals must still bring up the snackbar.
        activity.onRequestPermissionsResult(100, ALL, new int[]{0, -1, -1});
        // The snackbar is shown through a message posted to the main looper, so the looper is run
        // before its views are looked up.
        ShadowLooper.idleMainLooper();

        View content = activity.findViewById(android.R.id.content);
        // Snackbar views are found under the content view by the design library's ids.
        TextView text = content.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.runtime_permission_msg), text.getText().toString());
        content.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = started(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:photo.villa.editor.racingcar", settings.getDataString());
        // The settings page is a plain launch, and no capture was started for result.
        assertNull(forResult(activity));
    }

    @Test
    public void onlyMissingPermissionsAreAskedAndHeldOnesAskNothing() {
        // Only READ_EXTERNAL_STORAGE is missing, so only it should be requested.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();

        activity.findViewById(R.id.btn_galleryCS).performClick();
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(ASK, forResult(activity).intent.getAction());
        activity.onRequestPermissionsResult(200, new String[]{READ_EXTERNAL_STORAGE}, new int[]{0});
        // After the grant, the pick is launched with request code 1 (the camera capture uses 0).
        assertEquals(1, forResult(activity).requestCode);

        // an interrupted request answers with no results: refused
        activity.onRequestPermissionsResult(200, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(android.support.design.R.id.snackbar_text).isShown());
        assertNull(forResult(activity));

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_cameraCS).performClick();
        // The last request code is still the gallery's 200, which proves the camera click made no
        // new permission request once all three were held.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, forResult(activity).requestCode);
    }

    @Test
    public void shareOpensChooserWithShareText() {
        MainActivity activity = start();

        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(AppConfig.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promotedAppTapIsReportedAndOpensItsStorePage() throws Exception {
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        TestHost.waitUntil(() -> grid.getVisibility() == View.VISIBLE);

        // The arguments are view, position and id; no row view is needed for the click listener
        // here.
        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.skyweather", started(activity).getDataString());
        TestHost.waitUntil(() -> adService.clicks("com.example.skyweather") == 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.puzzleblocks", started(activity).getDataString());
        TestHost.waitUntil(() -> adService.clicks("com.example.puzzleblocks") == 1);
        assertEquals("photo.villa.editor.racingcar", adService.requests("updatecount.php").get(0).get("packagename"));
        // Item 1 was never tapped, so its counter must stay at zero.
        assertEquals(0, adService.clicks("com.example.colornotes"));
    }

    @Test
    public void myCreationsOpensFromHome() {
        MainActivity activity = start();

        activity.findViewById(R.id.btn_mycreationCS).performClick();
        Intent intent = started(activity);
        assertEquals(CreationActivity.class.getName(), intent.getComponent().getClassName());
    }
}
