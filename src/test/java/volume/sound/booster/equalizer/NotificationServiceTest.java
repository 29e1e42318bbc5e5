/*
 * Drives the notification's boost toggle end to end under Robolectric. Each helper run starts
 * NotificationService with an action, takes the VolumeBoosterService intent that service starts,
 * runs that one too, and reads back the posted notification. The tests then check the
 * notification's text, the action its first button would send, the stored "boost" preference, the
 * main screen's slider, and the static LoudnessEnhancer that VolumeBoosterService holds.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.LoudnessEnhancer;
import android.widget.SeekBar;

import com.example.d.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs NotificationService with the action, then the VolumeBoosterService that it starts.
     */
    private Notification run(String action) {
        Robolectric.buildService(NotificationService.class, new Intent(action)).create().startCommand(0, 1);
        // getNextStartedService takes the oldest recorded start, so any service started earlier
        // and not cleared would come back here and fail the check below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VolumeBoosterService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(VolumeBoosterService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Read by the fixed id the service posts under; if nothing was posted with it, this is
        // null and text() throws.
        return shadowOf(manager).getNotification(710927);
    }

    private String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private Intent toggle(Notification notification) {
        // The toggle is the first action button; the saved intent is what its PendingIntent would
        // deliver.
        return shadowOf(notification.actions[0].actionIntent).getSavedIntent();
    }

    @Test
    public void initShowsStoredBoostAndToggleSendsStop() {
        // commit() writes synchronously, so the service sees 40 when it starts.
        app.getSharedPreferences("VATSpkPro", 0).edit().putInt("boost", 40).commit();
        Notification notification = run(NotificationService.ACTION_INIT);
        assertEquals("Boost: 40%", text(notification));
        assertEquals(NotificationService.ACTION_STOP, toggle(notification).getAction());
        LoudnessEnhancer loudness = TestSupport.effect("loudnessEnhancer");
        // Both gain checks fit 20 millibels per boost percent: 40 gives 800 here, and 100 gives
        // 2000 below.
        assertEquals(800, (int) loudness.getTargetGain());
        Intent body = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash2Activity.class.getName(), body.getComponent().getClassName());
    }

    @Test
    public void toggleStartAndStopSaveBoostUpdateMainScreenAndSound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeekBar slider = activity.findViewById(R.id.boostSeekBar);
        // Setting up MainActivity can record started services of its own; clearing them keeps
        // run() reading the one NotificationService starts.
        shadowOf(app).clearStartedServices();

        Notification notification = run(NotificationService.ACTION_START);
        assertEquals("Boost: 100%", text(notification));
        assertEquals(NotificationService.ACTION_STOP, toggle(notification).getAction());
        assertEquals(100, app.getSharedPreferences("VATSpkPro", 0).getInt("boost", -1));
        // The live activity's slider follows the saved boost without being recreated.
        assertEquals(100, slider.getProgress());
        LoudnessEnhancer loudness = TestSupport.effect("loudnessEnhancer");
        assertTrue(loudness.getEnabled());
        assertEquals(2000, (int) loudness.getTargetGain());

        // Replays the action the button carries (STOP), so the round trip is exercised as a user
        // tap would.
        notification = run(toggle(notification).getAction());
        assertEquals("Boost: OFF", text(notification));
        assertEquals(NotificationService.ACTION_START, toggle(notification).getAction());
        assertEquals(0, slider.getProgress());
        // Checks the instance fetched earlier, so it only passes if the service disables that same
        // effect rather than swapping in a new one.
        assertFalse(loudness.getEnabled());
    }
}
