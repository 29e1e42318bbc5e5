package volume.sound.booster.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, not a test (see README): starts the manifest's launcher as Android does, with
 * the ad-config stand-in served on this machine, follows each activity that the app starts and
 * saves a PNG of each screen under target/ when Robolectric draws natively. With -Dactivity=NAME
 * it starts that registered activity instead, as `am start` would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = TestSupport.serveConfig();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        Intent intent = name == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : "volume.sound.booster.equalizer." + name);
        while (intent != null) {
            String started = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(started).asSubclass(Activity.class), intent).setup().get();
            TestSupport.runUntil(activity::isFinishing);
            System.out.println("Started " + started);
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                View screen = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop(0);
    }
}
