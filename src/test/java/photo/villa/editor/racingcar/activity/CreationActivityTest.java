/*
 * Checks the My Creations grid against PNG files written into the app's folder on Robolectric's
 * shadowed external storage, each registered in a media-store provider as a save would be.
 * mountStorage registers the provider and mounts storage before each test. saveImages then writes
 * the files, and openFromHome starts the home screen, follows its button's intent into
 * CreationActivity and waits for the grid to fill. Tests drive rows through row(), which idles the
 * main looper first, and read the activity's toolbars, counter text and adapter paths directly.
 * The skip-alert preference, set through CreationActivity.setBooleanPreference, decides whether
 * delete asks first.
 */
package photo.villa.editor.racingcar.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import photo.villa.editor.racingcar.utils.AppConfig;

/** My Creations, opened from the home screen, over images saved in the app's folder. */
@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    Application app;
    File folder;
    CreationActivity activity;
    RecyclerView grid;

    @Before
    public void mountStorage() {
        app = RuntimeEnvironment.getApplication();
        TestHost.registerMediaStore();
        // Mounted storage is needed for the scan; with storage removed, the activity shows a toast
        // instead, as the empty-folder test checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This is the same folder the app saves into, so scans find the images written here.
        folder = new File(Environment.getExternalStorageDirectory(), AppConfig.FOLDER_NAME);
    }

    /** Saves solid-colour PNGs into the app's folder, each with its media-store row, as a save does. */
    static List<File> saveImages(Application app, File folder, int... colors) throws Exception {
        // Creates the folder on first use; when the folder already exists, mkdirs just returns
        // false.
        folder.mkdirs();
        List<File> files = new ArrayList<>();
        for (int color : colors) {
            // Names come from the running count, so three colours give Image-0.png, Image-1.png
            // and Image-2.png, and a second call on the same folder would overwrite them.
            File file = new File(folder, "Image-" + files.size() + ".png");
            // 20 by 20 pixels; the viewer tests read the pixel at (10, 10), which a solid fill
            // makes the fill colour.
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            // The row holding the file's absolute path goes through the provider registered in
            // mountStorage, so registerMediaStore must have run first.
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            files.add(file);
        }
        return files;
    }

    /** Opens My Creations from the home screen's button and waits for the scan to fill the grid. */
    static CreationActivity openFromHome(int count) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_mycreationCS).performClick();
        // Robolectric records the started intent instead of starting it, so the intent is passed
        // on to build the creations activity by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        RecyclerView grid = creations.findViewById(R.id.recycler_view);
        // Waiting on the child count as well ensures rows are laid out, not just counted, before
        // tests look them up by position.
        TestHost.waitUntil(() -> grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
        // Drops the recorded storage-permission request, so only what a test starts is left.
        while (shadowOf(creations).getNextStartedActivity() != null) {
        }
        return creations;
    }

    void open(int count) throws Exception {
        activity = openFromHome(count);
        grid = activity.findViewById(R.id.recycler_view);
    }

    View row(int position) {
        // Idling first lets pending adapter updates and layout run, since findViewByPosition
        // returns null for a position with no laid-out view.
        ShadowLooper.idleMainLooper();
        return grid.getLayoutManager().findViewByPosition(position);
    }

    String selected() {
        return activity.selectedCountText.getText().toString();
    }

    boolean selecting() {
        // Both toolbars are checked, so a half switch between them fails.
        return activity.selectionToolbar.getVisibility() == View.VISIBLE
                && activity.defaultToolbar.getVisibility() == View.GONE;
    }

    @Test
    public void gridListsEverySavedImageAndTapOpensViewerAtIt() throws Exception {
        List<File> files = saveImages(app, folder, 0xffff0000, 0xff00ff00, 0xff0000ff);
        open(3);

        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        // Only membership is checked, since the grid's order need not match the save order.
        List<String> listed = ((FileAdapter) grid.getAdapter()).filePaths;
        for (File file : files) {
            assertTrue(listed.contains(file.getAbsolutePath()));
        }

        row(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The tapped position and the list size go to the viewer, along with the adapter's paths
        // in the same order.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(3, viewer.getIntExtra("size", 0));
        assertArrayEquals(listed.toArray(), viewer.getStringArrayExtra("filepath"));
    }

    @Test
    public void emptyFolderOrNoStorageShowsNoImageText() throws Exception {
        // With no images, the grid hides and the empty text shows.
        open(0);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open(0);
        // Removed storage is reported by a toast, but the activity stays open and shows the empty
        // text.
        assertEquals("No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void longPressSelectsTapsToggleAndBackLeavesSelection() throws Exception {
        saveImages(app, folder, 0xffff0000, 0xff00ff00, 0xff0000ff);
        open(3);

        // A long press starts selection mode with that row selected.
        row(0).performLongClick();
        assertTrue(selecting());
        assertEquals("1 Selected", selected());
        row(2).performClick();
        assertEquals("2 Selected", selected());
        // Selected rows are marked as activated; row 1 was never tapped.
        assertTrue(row(0).isActivated() && !row(1).isActivated() && row(2).isActivated());
        row(0).performClick();
        assertEquals("1 Selected", selected());
        assertFalse(row(0).isActivated());

        // Back while selecting only leaves selection mode and clears the selection; the activity
        // does not finish.
        activity.onBackPressed();
        assertFalse(selecting());
        assertFalse(activity.isFinishing());
        assertEquals(0, ((FileAdapter) grid.getAdapter()).getSelectedCount());
        // Out of selection mode a tap opens the viewer again instead of selecting.
        row(1).performClick();
        assertEquals(CreationViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(1).performLongClick();
        // The toolbar's back icon acts like the back key while selecting.
        activity.findViewById(R.id.img_backST).performClick();
        assertFalse(selecting());
        assertEquals(0, ((FileAdapter) grid.getAdapter()).getSelectedCount());
    }

    @Test
    public void deleteAsksThenRemovesSelectedImagesUntilEmpty() throws Exception {
        List<File> files = saveImages(app, folder, 0xffff0000, 0xff00ff00, 0xff0000ff);
        open(3);
        List<String> listed = new ArrayList<>(((FileAdapter) grid.getAdapter()).filePaths);

        row(0).performLongClick();
        // A long press then a tap on the same row leaves selection mode on with nothing selected,
        // so delete only shows a toast and opens no dialog.
        row(0).performClick();
        activity.findViewById(R.id.img_deleteST).performClick();
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        row(0).performClick();
        row(2).performClick();
        activity.findViewById(R.id.img_deleteST).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel deletes nothing and keeps rows 0 and 2 selected, so the next delete acts on them
        // without reselecting.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, folder.list().length);

        activity.findViewById(R.id.img_deleteST).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Two photos give the plural message; the single delete further down gives the singular
        // one.
        assertEquals("Delete photos successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(listed.get(0)).exists() || new File(listed.get(2)).exists());
        // Only the middle path is left, and selection mode ends after the delete.
        assertEquals(Arrays.asList(listed.get(1)), ((FileAdapter) grid.getAdapter()).filePaths);
        assertFalse(selecting());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // With the skip-alert preference set the delete needs no confirmation.
        CreationActivity.setBooleanPreference(app, CreationActivity.DELETE_ALERT_KEY, true);
        // Counting the dialogs shown so far lets the final check prove that no confirmation
        // appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // After the earlier delete only one row is left, at position 0.
        row(0).performLongClick();
        activity.findViewById(R.id.img_deleteST).performClick();
        assertEquals("Delete photo successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);
        // Deleting the last image hides the grid and shows the empty text.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void deletingFileRemovedBehindTheAppsBackSaysNotFound() throws Exception {
        saveImages(app, folder, 0xffff0000, 0xff00ff00);
        open(2);
        // The path at index 1, which is removed from disk below while its row still lists it.
        String gone = ((FileAdapter) grid.getAdapter()).filePaths.get(1);
        CreationActivity.setBooleanPreference(app, CreationActivity.DELETE_ALERT_KEY, true);

        row(1).performLongClick();
        assertTrue(new File(gone).delete());
        activity.findViewById(R.id.img_deleteST).performClick();
        // showedToast matches any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("Image not found"));
        // The other image is untouched, and selection mode still ends.
        assertEquals(1, folder.list().length);
        assertFalse(selecting());
    }
}
