package photo.villa.editor.racingcar;

import static org.junit.Assert.assertTrue;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.AdService;
import standin.MediaStoreProvider;

/**
 * What the tests and the start command need of the host: the stand-ins started, and a wait that
 * lets the main looper's clock run while background work (Volley, AsyncTask) finishes.
 */
public final class TestHost {

    /**
     * Starts the ad-service stand-in answering with the given data file and points the app at it.
     */
    public static AdService startAdService(String dataFile) {
        AdService adService = new AdService(Paths.get(dataFile));
        System.setProperty("maksekure.ads.url", adService.start());
        return adService;
    }

    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
