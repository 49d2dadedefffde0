/*
 * Drives the home screen's hot-apps and exit dialogs against a local ad service fed from a JSON
 * data file. The tests check the rows each dialog lists, the store page a tapped row opens, and
 * the click, download and ad-type reports the service receives. The @Before method starts the
 * service and hooks a listener onto the app's Volley queue that records request file names.
 * answeredFrom swaps the service for other data files mid-test and waits on those records. Dialogs
 * are found through ShadowDialog.getLatestDialog, so each helper must run right after the click
 * that opens its dialog.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import photo.villa.editor.racingcar.activity.MainActivity;
import photo.villa.editor.racingcar.activity.SettingsActivity;
import standin.AdService;

/** The home screen's hot-apps (trending) and exit dialogs, filled from the ad service. */
@RunWith(RobolectricTestRunner.class)
public class AdsDialogsTest {

    /**
     * The app's own package, which the reports are expected to name as their sender and whose
     * download count is checked.
     */
    static final String APP = "photo.villa.editor.racingcar";

    AdService adService;
    ArrayList<AdItem> sharedAds;
    MainActivity activity;
    SettingsActivity settings;
    /**
     * Copy-on-write lists let waitUntil and the assertions read these while the queue listener
     * appends, with no ConcurrentModificationException during iteration.
     */
    final List<String> queued = new CopyOnWriteArrayList<>();
    final List<String> answered = new CopyOnWriteArrayList<>();

    @Before
    public void start() {
        // AdItem.ads is static, so its list is kept here and put back in stop, which keeps a list
        // replaced during one test out of the next.
        sharedAds = AdItem.ads;
        adService = TestHost.startAdService("stubs/ads.json");
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            // Keeps only the last path segment: lastIndexOf finds the final slash and the
            // substring starts one past it, so a URL ending in /getad.php gives getad.php. A URL
            // without a slash gives index -1 + 1 = 0, which is the whole URL.
            String file = request.getUrl().substring(request.getUrl().lastIndexOf('/') + 1);
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(file);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && file.equals("getad.php")) {
                // Only finished getad.php requests count here, which lets answeredFrom wait for
                // exactly its four ad fetches.
                answered.add(file);
            }
        });
    }

    @After
    public void stop() {
        adService.stop();
        AdItem.ads = sharedAds;
    }

    MainActivity home() {
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view and returns the dialog it opened once its list has filled. */
    Dialog open(int id) throws InterruptedException {
        // getLatestDialog must be read right after this click, before anything else opens a
        // dialog.
        activity.findViewById(id).performClick();
        return filled(ShadowDialog.getLatestDialog());
    }

    static Dialog filled(Dialog dialog) throws InterruptedException {
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.list_adsview_backdialog);
        // Three rows matches the three apps the default data file serves, as the hot-apps test's
        // names show, so filled suits only that file.
        TestHost.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3);
        return dialog;
    }

    static ListView list(Dialog dialog) {
        return dialog.findViewById(R.id.list_adsview_backdialog);
    }

    /**
     * Clearing after reading makes each call return only what was started since the last call, so
     * null means nothing new was opened.
     */
    Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    /** Taps a row, checks the store page it opens and waits for the click report. */
    void tapApp(Dialog dialog, int row, String pkg) throws InterruptedException {
        // The row index serves as both position and id.
        list(dialog).performItemClick(list(dialog).getChildAt(row), row, row);
        assertEquals("market://details?id=" + pkg, started().getDataString());
        // Each test taps a different package, so a count of exactly 1 shows one report per tap.
        TestHost.waitUntil(() -> adService.clicks(pkg) == 1);
    }

    @Test
    public void hotAppsListsServedAppsReportsTapAndCloses() throws Exception {
        home();
        Dialog dialog = open(R.id.img_hotApp);
        ListView list = list(dialog);
        assertEquals("Puzzle Blocks", ((TextView) list.getChildAt(0).findViewById(R.id.txt_appname)).getText().toString());
        assertEquals("Sky Weather", ((TextView) list.getChildAt(2).findViewById(R.id.txt_appname)).getText().toString());
        NetworkImageView icon = list.getChildAt(1).findViewById(R.id.img_appicon);
        TestHost.waitUntil(() -> icon.getDrawable() != null);
        // The home screen's own ad request is expected first, so index 1 is the dialog's request,
        // which carries ad type 3.
        assertEquals("3", adService.requests("getad.php").get(1).get("adtype"));

        tapApp(dialog, 1, "com.example.colornotes");
        assertEquals(APP, adService.requests("updatecount.php").get(0).get("frompackagename"));
        dialog.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        // In the hot-apps dialog the yes button only closes the dialog and the home activity keeps
        // running, unlike the exit dialog's yes at the end of the next test.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogButtonsAndAppTaps() throws Exception {
        home();
        Dialog dialog = open(R.id.img_exit);
        tapApp(dialog, 2, "com.example.skyweather");
        assertEquals(APP, adService.requests("updatecount.php").get(0).get("frompackagename"));
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        // The no button closes the exit dialog and starts nothing.
        assertNull(started());

        // A full back press, down then up, opens the exit dialog again as a new dialog, taken as
        // the latest one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog = filled(ShadowDialog.getLatestDialog());
        tapApp(dialog, 0, "com.example.puzzleblocks");
        dialog.findViewById(R.id.btn_more_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        // The more button leaves for the store's publisher search and closes the dialog.
        assertEquals("market://search?q=pub:Photo Villa", started().getDataString());

        dialog = open(R.id.img_exit);
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIsReportedOnFirstShowEverOnly() throws Exception {
        home();
        open(R.id.img_hotApp);
        // Waiting here lets the one report arrive before the later opens, none of which may add
        // another.
        TestHost.waitUntil(() -> adService.downloads(APP) == 1);
        open(R.id.img_exit);
        open(R.id.img_hotApp);
        // A fresh home activity must still send no second report.
        home();
        open(R.id.img_exit);
        // Counts queued requests rather than only what the service recorded, so a report that was
        // queued but not yet answered still fails this check.
        assertEquals(1, Collections.frequency(queued, "updatedownloadcount.php"));
        assertEquals(1, adService.downloads(APP));
    }

    /** Home grid, both dialogs and the settings list, all answered from the given data file. */
    Dialog[] answeredFrom(String dataFile) throws InterruptedException {
        // Stops the default service and starts one over the given file; startAdService points the
        // app at the new address through a system property.
        adService.stop();
        adService = TestHost.startAdService(dataFile);
        // Clears counts from an earlier call, since the malformed-data test calls this twice.
        answered.clear();
        home();
        // Building settings adds its recommended-apps request, so together with the home grid and
        // both dialogs, four answers are awaited.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.img_hotApp).performClick();
        Dialog hot = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.img_exit).performClick();
        TestHost.waitUntil(() -> answered.size() == 4);
        // With an empty or malformed answer, the home grid and the settings recommended section
        // both stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_recommendedappST).getVisibility());
        // The exit dialog is now the latest one, since the hot-apps dialog was captured before it
        // opened.
        return new Dialog[]{hot, ShadowDialog.getLatestDialog()};
    }

    @Test
    public void emptyOrMalformedAnswerShowsNoAppsButWhatParsed() throws Exception {
        for (Dialog dialog : answeredFrom("src/test/resources/ads-empty.json")) {
            assertEquals(View.GONE, list(dialog).getVisibility());
        }
        // the second app lacks its package name: the grids drop the answer, the dialogs keep the first app
        for (Dialog dialog : answeredFrom("src/test/resources/ads-malformed.json")) {
            ListView list = list(dialog);
            // Only the first app parsed, so one row is awaited instead of three.
            TestHost.waitUntil(() -> list.getChildCount() == 1);
            assertEquals("Puzzle Blocks", ((TextView) list.getChildAt(0).findViewById(R.id.txt_appname)).getText().toString());
        }
    }

    @Test
    public void offlineAsksNothingAndDialogsStillWork() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the app is expected to skip its requests, which queued being
        // empty confirms.
        shadowOf(manager).setActiveNetworkInfo(null);
        home();
        activity.findViewById(R.id.img_hotApp).performClick();
        Dialog hot = ShadowDialog.getLatestDialog();
        hot.findViewById(R.id.btn_yes_backadsdialog).performClick();
        activity.findViewById(R.id.img_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the visibility checks see settled views.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list(exit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
        // The hot-apps yes button closed that dialog even though no apps were loaded.
        assertFalse(hot.isShowing());
        assertTrue(queued.isEmpty());
        exit.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertTrue(activity.isFinishing());
    }
}
