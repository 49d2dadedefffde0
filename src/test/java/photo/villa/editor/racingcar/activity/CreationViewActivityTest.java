/*
 * Opens CreationViewActivity the way a user does: it saves three solid-colour images, opens My
 * Creations through CreationActivityTest's helpers, taps the second row and builds the viewer from
 * the intent that tap recorded. Each test then pages, shares or deletes, and checks the counter
 * text, the pixel colour Glide shows and the files left on disk. The viewer keeps its image lists
 * in static fields, so dropViewerState tears the activity down and nulls them after each test.
 */
package photo.villa.editor.racingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import photo.villa.editor.racingcar.utils.AppConfig;

/** The viewer, opened by tapping the second of three images in My Creations. */
@RunWith(RobolectricTestRunner.class)
public class CreationViewActivityTest {

    /**
     * Opaque red, green and blue in ARGB, one per saved image.
     */
    static final int[] COLORS = {0xffff0000, 0xff00ff00, 0xff0000ff};

    Application app;
    File folder;
    /**
     * Keyed by path, since the viewer's page order comes from the grid and need not match the save
     * order; pages holds that viewer order.
     */
    Map<String, Integer> colorOf = new HashMap<>();
    String[] pages;
    ActivityController<CreationViewActivity> controller;
    CreationViewActivity activity;

    @Before
    public void openViewerFromGrid() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestHost.registerMediaStore();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), AppConfig.FOLDER_NAME);
        List<File> files = CreationActivityTest.saveImages(app, folder, COLORS);
        for (int i = 0; i < COLORS.length; i++) {
            colorOf.put(files.get(i).getAbsolutePath(), COLORS[i]);
        }
        CreationActivity creations = CreationActivityTest.openFromHome(3);
        RecyclerView grid = creations.findViewById(R.id.recycler_view);
        // Tapping position 1 opens the viewer on the second of three pages.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = shadowOf(creations).getNextStartedActivity();
        pages = intent.getStringArrayExtra("filepath");
        controller = Robolectric.buildActivity(CreationViewActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void dropViewerState() {
        controller.pause().stop().destroy();
        // These static lists would otherwise carry one test's images into the next test's viewer.
        CreationViewActivity.imagePaths = null;
        CreationViewActivity.imageFiles = null;
    }

    String count() {
        return ((TextView) activity.findViewById(R.id.lbl_count)).getText().toString();
    }

    void page(int position) {
        activity.viewPager.setCurrentItem(position);
        // Idling lets the page change and the counter update run.
        ShadowLooper.idleMainLooper();
    }

    /** The centre pixel of the picture on the page being shown, once Glide has loaded it. */
    int shownColor() throws Exception {
        int current = activity.viewPager.getCurrentItem();
        // Asks the pager adapter for the current position's fragment in order to reach its image
        // view.
        Fragment page = (Fragment) activity.pagerAdapter.instantiateItem(activity.viewPager, current);
        ImageView image = page.getView().findViewById(R.id.imgRow);
        // Glide loads off the main thread, and until it finishes the view holds some other
        // drawable or none.
        TestHost.waitUntil(() -> image.getDrawable() instanceof GlideBitmapDrawable);
        // Each image is a solid 20 by 20 fill, so its centre pixel gives its colour.
        return ((GlideBitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10);
    }

    void delete() {
        activity.findViewById(R.id.btn_deletefullgallery).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTappedImageAndPagingUpdatesCount() throws Exception {
        // The counter reads position plus one over the count, so position 1 of 3 reads 2/3.
        assertEquals("2/3", count());
        assertEquals((int) colorOf.get(pages[1]), shownColor());

        page(2);
        assertEquals("3/3", count());
        assertEquals((int) colorOf.get(pages[2]), shownColor());
        page(0);
        assertEquals("1/3", count());
        assertEquals((int) colorOf.get(pages[0]), shownColor());
    }

    @Test
    public void shareSendsTheShownImageWithShareText() {
        page(2);
        activity.findViewById(R.id.btn_sharefullgallery).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConfig.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream Uri's path is the third page's file.
        assertEquals(pages[2], ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void deleteAsksThenRemovesShownImageAndClosesAfterTheLast() throws Exception {
        delete();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling keeps the file.
        assertTrue(new File(pages[1]).exists());

        delete();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(pages[1]).exists());
        assertEquals("Delete photo successfully", ShadowToast.getTextOfLatestToast());
        // Pages p0, p1, p2 at position 1: deleting p1 leaves p0, p2, position 1 now holds p2, and
        // the counter reads 2/2.
        assertEquals("2/2", count());
        assertEquals((int) colorOf.get(pages[2]), shownColor());

        // With the skip-alert preference set the delete needs no confirmation.
        CreationActivity.setBooleanPreference(app, CreationActivity.DELETE_ALERT_KEY, true);
        delete();
        assertFalse(new File(pages[2]).exists());
        // Deleting p2 at position 1 of 2 leaves only p0, so the viewer shows position 0 and reads
        // 1/1.
        assertEquals("1/1", count());
        assertEquals((int) colorOf.get(pages[0]), shownColor());
        assertFalse(activity.isFinishing());
        delete();
        assertEquals(0, folder.list().length);
        // Deleting the last image empties the folder and finishes the viewer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageRemovedBehindTheAppsBackSaysNotFound() {
        CreationActivity.setBooleanPreference(app, CreationActivity.DELETE_ALERT_KEY, true);
        // The file is removed before the viewer tries it, so delete finds nothing.
        assertTrue(new File(pages[1]).delete());

        delete();
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        // The missing page stays listed and the count is unchanged.
        assertEquals("2/3", count());
        assertFalse(activity.isFinishing());

        // Reset so that the next toast check sees only what share shows.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_sharefullgallery).performClick();
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Share on the missing file starts nothing and closes the viewer.
        assertTrue(activity.isFinishing());
    }
}
