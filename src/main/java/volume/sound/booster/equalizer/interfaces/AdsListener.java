package volume.sound.booster.equalizer.interfaces;

/**
 * Told by LoadAds when parsing the ad config starts and when it ends.
 */
public interface AdsListener {
    void onStart();

    void onEnd(Boolean success);
}
