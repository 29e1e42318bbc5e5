/*
 * Checks the app's launch path. Before each test the ad config is served over a local HTTP server,
 * which is stopped afterwards. Each test then starts whichever activity the manifest marks as
 * launcher, pumps the main looper until it finishes, and inspects the activity it opened next.
 * Cases cover config values copied into Constant, a preference that flips on each launch, an
 * unreachable config server, and an AdMob interstitial whose show fails; every case must still end
 * at MainActivity.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private HttpServer server;

    @Before
    public void serveConfig() throws Exception {
        // Also sets the "adsconfig.url" system property to this server's port, which is how the
        // splash's download finds it.
        server = TestSupport.serveConfig();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Starts the launcher activity that the manifest names and waits until it has opened the next
     * screen and finished.
     */
    private Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // Loaded by the resolved name, so the test follows whatever the manifest declares instead
        // of naming a class.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
        // runUntil gives up after 500 rounds of about 20 ms, so a splash that never finishes fails
        // here.
        assertTrue(TestSupport.runUntil(splash::isFinishing));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void appStartsAndSplashLoadsConfigThenOpensMainActivity() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        Intent next = launch();
        assertTrue(Constant.is_admob_enabled);
        // These values come from the JSON that serveConfig serves; 148 checks the last entry of
        // the MoreApps list.
        assertEquals("STANDIN_ADMOB_INTERSTITIAL", Constant.admob_Interstitial);
        assertEquals(3, Constant.ShowinterAfter);
        assertEquals("Stand-in app", Constant.MoreApps.get(Constant.MoreApps.size() - 1).getApp_title());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchesAlternateWhichNetworkIsTriedFirst() throws Exception {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("showintersplash", 0);
        launch();
        // The flag flips on each launch: read with default true it is false after the first
        // launch, then true after the second.
        assertFalse(sp.getBoolean("showintersplash", true));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(sp.getBoolean("showintersplash", false));
    }

    @Test
    public void unreachableConfigStillReachesMainActivity() throws Exception {
        // Stopped before launch, so the config download fails and the splash must carry on without
        // it.
        server.stop(0);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * An AdMob interstitial that loads and then cannot be shown.
     */
    @Implements(InterstitialAd.class)
    public static class ShadowUnshownInterstitial {
        /**
         * Kept so that show() can report straight back to whatever the splash registered.
         */
        private FullScreenContentCallback callback;

        @Implementation
        protected void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Implementation
        protected void show(Activity activity) {
            // Fails synchronously inside show(), so the splash has to move on from this callback
            // alone.
            callback.onAdFailedToShowFullScreenContent(new AdError("not shown"));
        }
    }

    @Test
    @Config(shadows = ShadowUnshownInterstitial.class, instrumentedPackages = "com.google.android.gms.ads.interstitial")
    public void admobAdThatFailsToShowStillOpensMainActivity() throws Exception {
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
