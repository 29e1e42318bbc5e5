/*
 * Checks Adsmethod's static ad helpers. Banner calls should add alternating AdMob and Facebook
 * views, and each interstitial show should flip the "showinter" turn flag and mute the music
 * stream while the ad is up. A player launch queued through isPlayerbutton should run once the ad
 * closes, or at once when no ad is ready. All three tests use one application AudioManager to read
 * the mute state.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsmethodTest {

    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void bannerAlternatesBetweenAdmobAndFacebook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout adview = new LinearLayout(activity);
        // Three calls on one container append three children in turn, so the assertions read them
        // by index, AdMob first.
        Adsmethod.admobBannerCall(activity, adview, activity);
        Adsmethod.admobBannerCall(activity, adview, activity);
        Adsmethod.admobBannerCall(activity, adview, activity);
        assertTrue(adview.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(adview.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertTrue(adview.getChildAt(2) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void interstitialsAlternateMuteWhileShownAndRunPlayerOnClose() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued main-thread work finish, including ad loading started during setup, before
        // the first show.
        shadowOf(Looper.getMainLooper()).idle();
        // Two rounds, so each network's turn is shown once and the flag is seen flipping both
        // ways.
        for (int call = 0; call < 2; call++) {
            boolean admobTurn = activity.getSharedPreferences("showinter", 0).getBoolean("showinter", true);
            Adsmethod.isPlayerbutton = true;
            Adsmethod.showIntestitialAds();
            // The flag read before the show is inverted afterward, whichever network went first.
            assertEquals(!admobTurn, activity.getSharedPreferences("showinter", 0).getBoolean("showinter", true));
            assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
            // While the ad is up, the music player must not have started yet.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Once pending main-thread work runs, the stream is unmuted, the player intent has
            // been started and isPlayerbutton is cleared.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
            assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(activity).getNextStartedActivity().getAction());
            assertFalse(Adsmethod.isPlayerbutton);
        }
    }

    @Test
    public void pendingPlayerRunsAtOnceWhenNoAdIsReady() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Adsmethod.isPlayerbutton = true;
        // New ads are asked for and have not loaded yet.
        Adsmethod.InterstitialAdmob(activity);
        Adsmethod.showIntestitialAds();
        // With no ad to show, nothing is muted and the queued player starts right away.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
