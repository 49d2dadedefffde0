package photo.villa.editor.racingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import standin.AdService;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static final int[] LINKS = {R.id.btn_ratenowST, R.id.btn_moreappsST, R.id.btn_privacyST,
            R.id.btn_facebookST, R.id.btn_twitterST, R.id.btn_whatsappST, R.id.btn_instagramST};

    AdService adService;

    @Before
    public void startStandIns() {
        adService = TestHost.startAdService("stubs/ads.json");
    }

    @After
    public void stopStandIns() {
        adService.stop();
    }

    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    @Test
    public void settingsFromHomeHasToolbarLinksAndRecommendedApps() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_settingsCS).performClick();
        // Settings is built from the intent the home screen actually sent, so that launch intent
        // is tested as well.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(home)).setup().get();

        Toolbar toolbar = settings.findViewById(R.id.setting_toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());
        // The up arrow is shown only when the DISPLAY_HOME_AS_UP bit is set in the action bar's
        // display options.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        String[] pages = {"market://details?id=photo.villa.editor.racingcar", "market://search?q=pub:Photo Villa",
                settings.getString(R.string.privacy_url), "https://www.facebook.com/", "https://twitter.com/",
                "https://www.whatsapp.com/", "https://www.instagram.com/"};
        for (int i = 0; i < LINKS.length; i++) {
            settings.findViewById(LINKS[i]).performClick();
            Intent page = started(settings);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }

        ListView list = settings.findViewById(R.id.list_recommendedapps);
        // The list is filled after the ad request returns, so the test waits for three rows before
        // reading them.
        TestHost.waitUntil(() -> list.isShown() && list.getChildCount() == 3);
        assertEquals("Sky Weather", ((TextView) list.getChildAt(2).findViewById(R.id.txt_appname)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.colornotes", started(settings).getDataString());
        TestHost.waitUntil(() -> adService.clicks("com.example.colornotes") == 1);

        // The navigation (up) button is an ImageButton child of the toolbar, so every such child
        // is clicked and the screen must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void offlineLinksDoNothingAndNoAppsAreAsked() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network reports DISCONNECTED on Wi-Fi, which the screen must treat as
        // offline.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        for (int id : LINKS) {
            settings.findViewById(id).performClick();
            assertNull(started(settings));
        }
        assertEquals(View.GONE, settings.findViewById(R.id.layout_recommendedappST).getVisibility());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // Offline, the screen must not ask the ad service for apps at all.
        assertTrue(adService.requests("getad.php").isEmpty());
    }
}
