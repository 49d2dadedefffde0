package photo.villa.editor.racingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdItem;
import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.TestHost;
import standin.AdService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    AdService adService;

    @Before
    public void startStandIns() {
        adService = TestHost.startAdService("stubs/ads.json");
        TestHost.registerMediaStore();
    }

    @After
    public void stopStandIns() {
        adService.stop();
    }

    @Test
    public void startShowsButtonsAndFillsPromotedGrid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int id : new int[]{R.id.btn_cameraCS, R.id.btn_galleryCS, R.id.btn_mycreationCS, R.id.btn_settingsCS,
                R.id.img_hotApp, R.id.img_share, R.id.img_exit}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        GridView grid = activity.findViewById(R.id.ads_gridview);
        TestHost.waitUntil(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Color Notes", ((AdItem) grid.getAdapter().getItem(1)).getAppName());
        assertEquals("1", adService.requests("getad.php").get(0).get("adtype"));
    }
}
