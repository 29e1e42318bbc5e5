/*
 * Exercises MainActivity through its views and public handlers, with Robolectric shadows observing
 * everything that leaves the activity. These include stream volume, LoudnessEnhancer gain, started
 * activities and services, dialogs, toasts and vibration. The volume figures assume a music stream
 * of 15 steps. Several tests call checkActivities(true) so that an unresolvable intent throws,
 * which drives the activity's fallback toast paths. One test also covers WifiChecker's dialogs and
 * one covers the privacy policy screen.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.example.d.myapplication.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private AudioManager audio;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Builds the activity through create, start and resume, so resume-time reads of stream volume
     * and preferences have already run.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String info(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.infoTextView)).getText().toString();
    }

    private int imageOf(MainActivity activity, int id) {
        // Identifies the drawable set on an image by the resource id it was made from, so lit and
        // unlit buttons can be told apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private LoudnessEnhancer loudness() {
        // The boost effect is read back by name, so its target gain can be checked in millibels.
        return TestSupport.effect("loudnessEnhancer");
    }

    @Test
    public void dialSetsVolumeAndInfoReturnsToSongAfterTwoSeconds() {
        MainActivity activity = start();
        // Sent with one of SongInfoReceiver's actions. Idling the looper delivers it, and the info
        // text becomes the track, a line break and the artist.
        app.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("artist", "Artist").putExtra("track", "Track"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Track\nArtist", info(activity));

        ((PotentiometerView) activity.findViewById(R.id.potentiometerView)).setProgress(500);
        // 50 % of 15 steps rounds to 8.
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // While the dial is being used, the info line shows volume and boost instead of the song.
        assertTrue(info(activity).endsWith("Volume: 50%   Boost: 0%"));
        // Two seconds later the info text goes back to the song, with no further input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Track\nArtist", info(activity));
    }

    @Test
    public void dialSnapsToFullAbove990() {
        MainActivity activity = start();
        ((PotentiometerView) activity.findViewById(R.id.potentiometerView)).setProgress(995);
        // 995 is expected to set the stream to all 15 steps.
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void boostSliderSetsGainAndRefreshesNotificationOnRelease() {
        MainActivity activity = start();
        // Clears services started during setup, so the check below sees only what the slider
        // starts.
        shadowOf(app).clearStartedServices();
        SeekBar slider = activity.findViewById(R.id.boostSeekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        // A boost of 40 gives a gain of 2000 * 40 / 100 = 800 mB.
        listener.onProgressChanged(slider, 40, true);
        assertEquals(800, (int) loudness().getTargetGain());
        assertTrue(info(activity).endsWith("Boost: 40%"));
        // Dragging alone must not start any service; only releasing the slider does.
        assertNull(shadowOf(app).getNextStartedService());
        listener.onStopTrackingTouch(slider);
        // Releasing the slider starts NotificationService with ACTION_INIT.
        assertEquals(NotificationService.ACTION_INIT, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void presetsSetSoundLightTheirButtonAndVibrate() {
        MainActivity activity = start();
        // The boost preset sets full volume and the full 2000 mB gain, moves the boost slider to
        // 100, lights only its own button and vibrates for 10 ms.
        activity.onBoostClicked(null);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(2000, (int) loudness().getTargetGain());
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.boostSeekBar)).getProgress());
        assertEquals(R.drawable.boost_button_on, imageOf(activity, R.id.boostImageView));
        assertEquals(R.drawable.normal_button_off, imageOf(activity, R.id.normalImageView));
        assertEquals(10, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        activity.onNormalClicked(null);
        // The normal preset sets 12 of 15 steps, which is 80 percent, and a boost of 0, which
        // disables the enhancer.
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(loudness().getEnabled());
        assertEquals(R.drawable.normal_button_on, imageOf(activity, R.id.normalImageView));

        activity.onMuteClicked(null);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.mute_button_on, imageOf(activity, R.id.muteImageView));
    }

    @Test
    public void resumeShowsStreamVolumeAndLightsMatchingPreset() {
        // Set before the activity starts, so resume reads 12 / 15 = 80 percent and lights the
        // normal preset that matches it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        MainActivity activity = start();
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.normal_button_on, imageOf(activity, R.id.normalImageView));
        assertTrue(info(activity).endsWith("Volume: 80%   Boost: 0%"));
    }

    @Test
    public void noHeadsetDialogUntilIKnow() {
        start();
        // The first start shows a dialog. Its positive button is pressed, and a second start must
        // not show it again.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets earlier dialogs, so the null check sees only what the second start shows.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drawerItems() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with a store query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

        nav.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        nav.getMenu().performIdentifierAction(R.id.Privacy_Policy, 0);
        assertEquals(Privacy_policy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.More_apps, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.app_6) != null);

        // From here on, an intent that no activity can handle throws, so rating from the drawer
        // falls back to a toast.
        shadowOf(app).checkActivities(true);
        nav.getMenu().performIdentifierAction(R.id.rate_us, 0);
        // The toast text starts with a space, so the check matches it exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsEntriesOpenStoreLinksOrToast() {
        MainActivity activity = start();
        activity.findViewById(R.id.moreappss).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_3).performClick();
        // Each entry in the more-apps dialog opens its own store link string.
        assertEquals(app.getString(R.string.appurl_3), shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(app).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_1).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOffersRateUsYesOpensStoreThenExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus5btn).performClick();
        // The five-star button opens the store page and leaves the activity running, and a second
        // back then finishes it.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRateUsNoExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rateuscancel).performClick();
        // Cancelling the rate-us dialog finishes the activity at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playButtonOnlineShowsAdThenPlayer() throws Exception {
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onPlayButtonClick(null);
        // Online, the player starts only after the ad path runs, so this polls until an activity
        // has been started.
        assertTrue(TestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void playButtonOfflineOpensPlayerAtOnceOrToasts() {
        MainActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, and offline the player starts without an ad.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onPlayButtonClick(null);
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app).checkActivities(true);
        activity.onPlayButtonClick(null);
        // With no activity able to play music, a toast appears instead of a crash.
        assertEquals("No music player found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateWithStarsClosesWhenNeverElseShowsDialog() {
        MainActivity activity = start();
        activity.ratewithstars();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertFalse(activity.isFinishing());

        // Setting the rating dialog's own "show_never" preference makes ratewithstars finish the
        // activity instead of showing the dialog.
        app.getSharedPreferences("RatingDialog", 0).edit().putBoolean("show_never", true).commit();
        activity.ratewithstars();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wifiCheckerDialogs() {
        WifiChecker checker = new WifiChecker(start());
        checker.showNoInternetDialog();
        // Each dialog's message view shows the matching string resource.
        assertEquals(app.getString(R.string.connect_msg), dialogMessage());
        checker.showErrorDialog();
        assertEquals(app.getString(R.string.server_error), dialogMessage());
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void privacyPolicyShowsPolicyText() {
        Privacy_policy policy = Robolectric.buildActivity(Privacy_policy.class).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        // The policy text is the first child of the first view in the content frame.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.privacy_policy), text.getText().toString());
    }
}
