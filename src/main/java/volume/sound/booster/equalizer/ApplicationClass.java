/*
 * Starts the Audience Network, Mobile Ads and OneSignal SDKs once per process, in onCreate, so
 * they are ready before any activity requests ads. Audience Network test mode follows
 * AdsSettings.FACEBOOK_TEST_MODE.
 */
package volume.sound.booster.equalizer;

import android.app.Application;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import volume.sound.booster.equalizer.interfaces.AdsSettings;

public class ApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdSettings.setTestMode(AdsSettings.FACEBOOK_TEST_MODE);
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
