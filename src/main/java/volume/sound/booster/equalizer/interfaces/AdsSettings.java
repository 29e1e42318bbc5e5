/*
 * Holds shared string and flag constants; any class can read them, since interface fields are
 * implicitly public, static and final.
 */
package volume.sound.booster.equalizer.interfaces;

public interface AdsSettings {
    String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    // Ad ID prefixes
    String appp = "app-";
    String caa = "ca-";
    String mypub = "ca-app-pub-";
    String pubb = "pub-";

    String url = "https://config.example/volumebooster-fb-admob.json";
    /**
     * A boxed Boolean, so it is unboxed wherever a primitive boolean is expected.
     */
    Boolean FACEBOOK_TEST_MODE = false;
}
