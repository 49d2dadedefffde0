/*
 * Opens the final screen under Robolectric after putting a 40 by 30 red bitmap in
 * AppState.finalBitmap, then checks display, saving, sharing and setting the wallpaper through its
 * buttons, its dialogs and the permission callback. Setup registers the media store through
 * TestHost and marks external storage mounted before the screen opens, and dropMergedImage clears
 * the static bitmap after each test. Saved files are found by listing the AppConfig.FOLDER_NAME
 * folder under external storage, and pictures are judged with a loose reddish check rather than
 * exact pixels.
 */
package photo.villa.editor.racingcar.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import photo.villa.editor.racingcar.utils.AppConfig;
import photo.villa.editor.racingcar.utils.AppState;

/** The final screen, opened as the editor's confirm opens it, with a merged picture in AppState. */
@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    /**
     * Both storage permissions, in the order the screen must request them.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    Application app;
    Bitmap merged;
    FinalActivity activity;

    @Before
    public void openFinalScreen() {
        app = RuntimeEnvironment.getApplication();
        TestHost.registerMediaStore();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Set before the screen opens; showsTheMergedImage expects this exact object in the image
        // view.
        merged = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        merged.eraseColor(Color.RED);
        AppState.finalBitmap = merged;
        activity = open();
    }

    @After
    public void dropMergedImage() {
        AppState.finalBitmap = null;
    }

    FinalActivity open() {
        return Robolectric.buildActivity(FinalActivity.class, new Intent(app, FinalActivity.class)).setup().get();
    }

    static File[] saved() {
        // listFiles returns null when the folder does not exist yet; an empty array is returned
        // instead.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConfig.FOLDER_NAME).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Clicks a button of the open dialog and lets its handler run. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static int centre(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static boolean reddish(int pixel) {
        // Tolerant on purpose, so that a re-encoded copy of the red picture still counts as red.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void showsTheMergedImage() {
        ImageView shown = activity.findViewById(R.id.img_next);
        assertSame(merged, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void saveAsksPermissionThenDialogAndSavedImagesAreListedInMyCreations() throws Exception {
        // Without the permission, save requests both under code 200 and opens no dialog yet.
        activity.findViewById(R.id.btn_save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(STORAGE);
        // A result of 0 for each permission is PERMISSION_GRANTED; the save dialog then opens, and
        // its negative button writes nothing.
        activity.onRequestPermissionsResult(200, STORAGE, new int[]{0, 0});
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, saved().length);

        // Permission now held: the save button opens the dialog at once.
        for (int i = 1; i <= 2; i++) {
            // Once the permission is held, every save opens the dialog at once, and each positive
            // press adds one file and shows the toast.
            activity.findViewById(R.id.btn_save).performClick();
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(i, saved().length);
            assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        }
        for (File file : saved()) {
            assertTrue(reddish(centre(file)));
        }

        // The creations screen must list both saved paths; both sides are sorted because the
        // listing order is not fixed.
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        RecyclerView grid = creations.findViewById(R.id.recycler_view);
        TestHost.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        File[] files = saved();
        Arrays.sort(files);
        String[] listed = ((FileAdapter) grid.getAdapter()).filePaths.toArray(new String[0]);
        Arrays.sort(listed);
        assertArrayEquals(new String[]{files[0].getAbsolutePath(), files[1].getAbsolutePath()}, listed);
    }

    @Test
    public void shareOpensChooserWithTheImageAndShareText() {
        activity.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND that carries the share text and a stream Uri; the file
        // at that Uri must decode to the red picture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConfig.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(reddish(centre(new File(stream.getPath()))));
    }

    @Test
    public void wallpaperCancelLeavesItAndSetMakesTheImageTheWallpaper() {
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        activity.findViewById(R.id.btn_setWall).performClick();
        // Cancelling the dialog leaves no system wallpaper. Setting it makes the picture the
        // wallpaper, and (20, 15) is the centre of the 40 by 30 bitmap.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.findViewById(R.id.btn_setWall).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(reddish(wallpaper.getPixel(20, 15)));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionOrNoMergedImageSavesAndSetsNothing() {
        activity.findViewById(R.id.btn_save).performClick();
        // A result of -1 is PERMISSION_DENIED, and no save dialog follows.
        activity.onRequestPermissionsResult(200, STORAGE, new int[]{-1, -1});
        assertNull(ShadowDialog.getLatestDialog());

        // Reached without a merged image: nothing shown, and SAVE and SET only close their dialogs.
        AppState.finalBitmap = null;
        // Reopened with no merged image. The screen shows no drawable, and the positive buttons of
        // both dialogs save no file, set no wallpaper and show no toast.
        activity = open();
        assertNull(((ImageView) activity.findViewById(R.id.img_next)).getDrawable());
        shadowOf(app).grantPermissions(STORAGE);
        activity.findViewById(R.id.btn_save).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.btn_setWall).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, saved().length);
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
