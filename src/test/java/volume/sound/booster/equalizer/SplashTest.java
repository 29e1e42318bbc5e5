package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private HttpServer server;

    @Before
    public void serveConfig() throws Exception {
        server = TestSupport.serveConfig();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void splashLoadsConfigThenOpensMainActivity() throws Exception {
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        assertTrue(TestSupport.runUntil(splash::isFinishing));
        assertTrue(Constant.is_admob_enabled);
        assertEquals("STANDIN_ADMOB_INTERSTITIAL", Constant.admob_Interstitial);
        assertEquals(3, Constant.ShowinterAfter);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
