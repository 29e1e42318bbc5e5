/*
 * Drives EqualizerActivity through its knobs and sliders and reads back three things: the
 * "VATSpkPro" preferences, the seek bars and the equalizer and virtualizer effects. A knob and its
 * slider are expected to mirror each other, and each band slider is expected to write its own
 * preference key and band. Each test builds the activity and then gives the equalizer a band range
 * of -1500 to 1500, so level percentages can be worked out exactly.
 */
package volume.sound.booster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.d.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {

    /**
     * These are the same preferences VolumeBoosterService reads its boost from.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("VATSpkPro", 0);

    private EqualizerActivity start() {
        EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // Robolectric's equalizer has no level range of its own: give it a device's.
        Equalizer equalizer = TestSupport.effect("equalizer");
        // After this the range is 3000 wide, so one percent of it is 30 units.
        equalizer.setParameter(Equalizer.PARAM_LEVEL_RANGE, AudioEffect.concatArrays(
                AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500)));
        return activity;
    }

    /**
     * A down and an up at the same point: VerticalSeekBar sets its value on down, and
     * PotentiometerView on any action.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The band's level as a percent of the equalizer's range, as setBass takes it.
     */
    private static int bandPercent(int band) {
        Equalizer equalizer = TestSupport.effect("equalizer");
        short[] range = equalizer.getBandLevelRange();
        // Integer division truncates. Level 990 gives (990 + 1500) * 100 / 3000 = 83.
        return (equalizer.getBandLevel((short) band) - range[0]) * 100 / (range[1] - range[0]);
    }

    private int progress(EqualizerActivity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    @Test
    public void reopenedScreenShowsSavedValues() {
        // Values are saved before the activity is built, so setup has to read them back into the
        // seek bars.
        prefs.edit().putInt("bassLevel", 300).putInt("3d_level", 700).putInt("bassLevel2", 20).commit();
        EqualizerActivity activity = start();
        assertEquals(300, progress(activity, R.id.boostSeekBar));
        assertEquals(700, progress(activity, R.id.three_d_SeekBar));
        // Key "bassLevel2" belongs to the 910 Hz slider.
        assertEquals(20, progress(activity, R.id.audioSeekBar_910Hz));
        // The 14 kHz slider has no saved value, and it is expected to read 50.
        assertEquals(50, progress(activity, R.id.audioSeekBar_14kHz));
        // Exactly one banner view is expected in the ad container.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.adview)).getChildCount());
    }

    @Test
    public void bassKnobAndSliderFollowEachOtherAndSetBandZero() {
        EqualizerActivity activity = start();
        View knob = activity.findViewById(R.id.bass_equalizer);
        // Right of the centre is 90 degrees past the top: (90 + 135) / 270 of the scale.
        touch(knob, knob.getWidth(), knob.getHeight() / 2f);
        assertEquals(833, progress(activity, R.id.boostSeekBar));
        assertEquals(833, prefs.getInt("bassLevel", -1));
        assertEquals(83, bandPercent(0));

        SeekBar slider = activity.findViewById(R.id.boostSeekBar);
        // Moving the slider from code must also save the value and set the band. 995 reaches the
        // top of the band range, 100 percent.
        slider.setProgress(995);
        assertEquals(995, prefs.getInt("bassLevel", -1));
        assertEquals(100, bandPercent(0));
    }

    @Test
    public void threeDKnobAndSliderSetVirtualizer() {
        EqualizerActivity activity = start();
        View knob = activity.findViewById(R.id.three_d_equalizer);
        // Top centre is the middle of the knob's sweep, which is 500. The slider, "3d_level" and
        // the virtualizer's strength all take that value.
        touch(knob, knob.getWidth() / 2f, 0);
        assertEquals(500, progress(activity, R.id.three_d_SeekBar));
        assertEquals(500, prefs.getInt("3d_level", -1));
        Virtualizer virtualizer = TestSupport.effect("virtualizer");
        assertEquals(500, virtualizer.getRoundedStrength());

        ((SeekBar) activity.findViewById(R.id.three_d_SeekBar)).setProgress(200);
        assertEquals(200, prefs.getInt("3d_level", -1));
        assertEquals(200, virtualizer.getRoundedStrength());
    }

    @Test
    public void bandSliderDragSavesItsKeyAndSetsItsBand() {
        EqualizerActivity activity = start();
        View slider = activity.findViewById(R.id.audioSeekBar_4kHz);
        // A quarter from the top is 75 on the 0..100 scale.
        touch(slider, slider.getWidth() / 2f, slider.getHeight() / 4f);
        // The 4 kHz slider writes "bassLevel3" and band 3 and leaves the neighbouring key
        // unwritten.
        assertEquals(75, prefs.getInt("bassLevel3", -1));
        assertEquals(75, bandPercent(3));
        assertFalse(prefs.contains("bassLevel4"));
    }

    @Test
    public void backOffersInterstitial() {
        EqualizerActivity activity = start();
        // Lets ad loading queued during setup finish, so back has an interstitial turn to use.
        shadowOf(Looper.getMainLooper()).idle();
        boolean admobTurn = RuntimeEnvironment.getApplication().getSharedPreferences("showinter", 0).getBoolean("showinter", true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back both finishes the screen and flips the interstitial turn flag.
        assertEquals(!admobTurn, RuntimeEnvironment.getApplication().getSharedPreferences("showinter", 0).getBoolean("showinter", true));
    }
}
