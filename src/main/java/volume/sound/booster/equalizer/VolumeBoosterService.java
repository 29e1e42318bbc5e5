package volume.sound.booster.equalizer;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;

/**
 * Sets the music stream's volume and the boost, equalizer and 3D effects on the output mix
 * (audio session 0). Started by NotificationService, it applies the boost stored in the "VATSpkPro"
 * preferences.
 */
public class VolumeBoosterService extends Service {

    /**
     * Loudness gain at a boost of 100 %, in millibels.
     */
    static final int MAX_GAIN_MB = 2000;

    private static AudioManager audioManager;
    private static LoudnessEnhancer loudnessEnhancer;
    private static Equalizer equalizer;
    private static Virtualizer virtualizer;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        loudnessEnhancer = new LoudnessEnhancer(0);
    }

    public static void setVolume(int volumePercent, int boostPercent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Rounded, because MainActivity reads the level back as a truncated percent and the dial
        // applies it again on every resume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * volumePercent / 100f), 0);
        setBoost(boostPercent);
    }

    private static void setBoost(int boostPercent) {
        if (loudnessEnhancer == null) {
            loudnessEnhancer = new LoudnessEnhancer(0);
        }
        loudnessEnhancer.setTargetGain(MAX_GAIN_MB * boostPercent / 100);
        loudnessEnhancer.setEnabled(boostPercent > 0);
    }

    public static void getBands() {
        if (equalizer != null) {
            equalizer.release();
        }
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
    }

    /**
     * Sets the band to level percent (0..100) of the equalizer's band level range.
     */
    public static void setBass(int level, int band) {
        short[] range = equalizer.getBandLevelRange();
        equalizer.setBandLevel((short) band, (short) (range[0] + (range[1] - range[0]) * level / 100));
    }

    public static void set3DSound(int strength) {
        if (virtualizer == null) {
            virtualizer = new Virtualizer(0, 0);
            virtualizer.setEnabled(true);
        }
        virtualizer.setStrength((short) strength);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setBoost(getSharedPreferences("VATSpkPro", Activity.MODE_PRIVATE).getInt("boost", 0));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
