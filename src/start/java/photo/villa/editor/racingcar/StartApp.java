package photo.villa.editor.racingcar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import photo.villa.editor.racingcar.activity.MainActivity;
import standin.AdService;

/**
 * Starts the app as its host does: the ad-service and media-store stand-ins run, MainActivity
 * opens under Robolectric, and once its promoted apps have loaded the screen is saved as
 * target/start.png. Run it with the start command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AdService adService = TestHost.startAdService("stubs/ads.json");
        TestHost.registerMediaStore();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && grid.getVisibility() != View.VISIBLE) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Lets the icons arrive too.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        adService.stop();
    }
}
