/*
 * Equalizer screen that binds two knobs, two boost seek bars and five band sliders to
 * VolumeBoosterService, saving each value to the VATSpkPro preferences and restoring it on the
 * next open. The bass knob and boostSeekBar mirror each other, as do the 3D knob and
 * threeDboostSeekBar, and each pair shares one preference key. Every change is written with
 * commit() and then sent to the service; the five band sliders call setBass with band indices 0 to
 * 4. An Adsmethod instance loads an interstitial, fills the banner and shows the interstitial on
 * Back.
 */
package volume.sound.booster.equalizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.d.myapplication.R;

public class EqualizerActivity extends AppCompatActivity {

    /**
     * Built in onCreate with a callback that opens the system music player; onBackPressed reuses
     * the same instance to show the interstitial.
     */
    private Adsmethod adsmethod;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        // One editor is shared by every listener, and each change calls commit(), which writes
        // synchronously on the UI thread before the service is updated.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("VATSpkPro", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        adsmethod = new Adsmethod(EqualizerActivity.this, () -> startActivity(new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER)));//show interstitial ad
        // Loading starts here; onBackPressed later calls showIntestitialAds on this same instance.
        adsmethod.loadInterstitialAd();

        //   Banner Ad //
        LinearLayout banner = findViewById(R.id.adview);
        adsmethod.admobAdaptiveCall(banner);

        //load equalizer bands
        VolumeBoosterService.getBands();
        //set values to equalizer
        SeekBar boostSeekBar = findViewById(R.id.boostSeekBar);
        SeekBar threeDboostSeekBar = findViewById(R.id.three_d_SeekBar);

        //setting potention

        final PotentiometerView bassPotentiometer = findViewById(R.id.bass_equalizer);
        // Shares the bassLevel key with boostSeekBar, whose range is set to 0–1000 below; 500 is
        // used when nothing is saved.
        bassPotentiometer.setProgress(prefs.getInt("bassLevel", 500));
        bassPotentiometer.setPotentiometerListener(potentiometerProgress -> {
            boostSeekBar.setProgress(potentiometerProgress);
            editor.putInt("bassLevel", potentiometerProgress);
            editor.commit();
            // Maps 0–1000 to 0–100 for band 0 by integer division: 500 gives 50 and 990 gives 99.
            // Anything above 990 is forced to 100, so 995 gives 100 rather than 99.
            VolumeBoosterService.setBass(potentiometerProgress > 990 ? 100 : potentiometerProgress * 100 / 1000, 0);
        });

        final PotentiometerView threeDPotentiometer = findViewById(R.id.three_d_equalizer);
        threeDPotentiometer.setProgress(prefs.getInt("3d_level", 500));
        threeDPotentiometer.setPotentiometerListener(potentiometerProgress -> {
            threeDboostSeekBar.setProgress(potentiometerProgress);
            editor.putInt("3d_level", potentiometerProgress);
            editor.commit();
            // Passed through unchanged on the 0–1000 scale, except that values above 990 snap to
            // 1000: 995 gives 1000 and 990 stays 990.
            VolumeBoosterService.set3DSound(potentiometerProgress > 990 ? 1000 : potentiometerProgress);
        });


        VerticalSeekBar audioSeekBar_60Hz = findViewById(R.id.audioSeekBar_60Hz);
        // Restored before the listener is attached, so setting the saved value neither writes it
        // back nor calls the service.
        audioSeekBar_60Hz.setProgress(prefs.getInt("bassLevel0", 50));

        //set listeners for band levels
        audioSeekBar_60Hz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // isDragFromUser is not checked, so programmatic setProgress calls land here just like
            // user drags; the raw progress goes to band 0.
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("bassLevel0", i);
                editor.commit();
                // Band 0 is also driven by the bass knob and boostSeekBar, so whichever control
                // changed last sets its level.
                VolumeBoosterService.setBass(i, 0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        VerticalSeekBar audioSeekBar_320Hz = findViewById(R.id.audioSeekBar_320Hz);
        audioSeekBar_320Hz.setProgress(prefs.getInt("bassLevel1", 50));

        //set listeners for band levels
        audioSeekBar_320Hz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("bassLevel1", i);
                editor.commit();
                // Same pattern as the 60 Hz slider, with band index 1 stored under bassLevel1; the
                // sliders below use indices 2, 3 and 4.
                VolumeBoosterService.setBass(i, 1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        VerticalSeekBar audioSeekBar_910Hz = findViewById(R.id.audioSeekBar_910Hz);
        audioSeekBar_910Hz.setProgress(prefs.getInt("bassLevel2", 50));

        //set listeners for band levels
        audioSeekBar_910Hz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("bassLevel2", i);
                editor.commit();
                VolumeBoosterService.setBass(i, 2);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        VerticalSeekBar audioSeekBar_4kHz = findViewById(R.id.audioSeekBar_4kHz);
        audioSeekBar_4kHz.setProgress(prefs.getInt("bassLevel3", 50));

        //set listeners for band levels
        audioSeekBar_4kHz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("bassLevel3", i);
                editor.commit();
                VolumeBoosterService.setBass(i, 3);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        VerticalSeekBar audioSeekBar_14kHz = findViewById(R.id.audioSeekBar_14kHz);
        audioSeekBar_14kHz.setProgress(prefs.getInt("bassLevel4", 50));

        //set listeners for band levels
        audioSeekBar_14kHz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("bassLevel4", i);
                editor.commit();
                VolumeBoosterService.setBass(i, 4);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Max must be raised to 1000 before the saved progress is restored, because the default
        // max of 100 would clamp a saved 500 down to 100.
        boostSeekBar.setMax(1000);
        boostSeekBar.setProgress(prefs.getInt("bassLevel", 500));
        boostSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("bassLevel", i);
                editor.commit();
                // Keeps the knob in step with this bar; the knob's own listener sets this bar's
                // progress the other way.
                bassPotentiometer.setProgress(i);
                // Uses the same 0–1000 to 0–100 mapping as the knob, so the bar and the knob give
                // the same band-0 level for the same position.
                VolumeBoosterService.setBass(i > 990 ? 100 : i * 100 / 1000, 0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Max is set before progress here too, for the same clamping reason as boostSeekBar.
        threeDboostSeekBar.setMax(1000);
        threeDboostSeekBar.setProgress(prefs.getInt("3d_level", 500));
        threeDboostSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean isDragFromUser) {
                editor.putInt("3d_level", i);
                editor.commit();
                threeDPotentiometer.setProgress(i);
                VolumeBoosterService.set3DSound(i > 990 ? 1000 : i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * super.onBackPressed() runs first, so the activity is already finishing when the interstitial
     * is requested.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        adsmethod.showIntestitialAds();


    }

}
