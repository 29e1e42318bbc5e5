/*
 * Loads and shows banner and interstitial ads, switching between AdMob and Facebook on each call
 * by means of flags kept in SharedPreferences. All state is static. InterstitialAdmob stores the
 * context, builds the AdMob interstitial and then the Facebook one, and showIntestitialAds later
 * shows whichever network's turn it is. The flags isSplashacitivity and isPlayerbutton mark which
 * screen is waiting; when an ad closes or is not ready, that screen's callback runs and its flag
 * is cleared. The music stream is muted while an interstitial shows and unmuted when it is
 * dismissed.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Adsmethod {

    /**
     * Joined below into "ca-app-pub-", which is put in front of each AdMob unit id. For example,
     * adUnitPrefix + admobInterstitialId gives "ca-app-pub-ADMOB_INTERSTITIAL_UNIT_ID".
     */
    private static String caPrefix = "ca-", appPrefix = "app-", pubPrefix = "pub-";
    private static String adUnitPrefix= caPrefix + appPrefix + pubPrefix;

    private static String admobBannerId = "ADMOB_BANNER_UNIT_ID";
    private static String facebookBannerId = "FACEBOOK_BANNER_PLACEMENT_ID";
    public static String admobInterstitialId = "ADMOB_INTERSTITIAL_UNIT_ID";

    /**
     * Set to true when a splash or player screen waits for an interstitial; each is cleared right
     * after its callback runs, so that callback fires once per setting.
     */
    public static boolean isSplashacitivity = false, isPlayerbutton = false;

    /**
     * Reassigned by casting the stored context while the matching flag is set, so that context
     * must then be a Splash2Activity or MainActivity respectively.
     */
    private static OncolseSplash listener;
    private static Oncolseadsmediaplayer playerlistener;

    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Holds the Facebook banner most recently made by admobBannerCall.
     */
    public static AdView adView ;

    private final Activity activity;

    /**
     * For a screen that uses Adsmethod as an object: the callback becomes the player listener.
     */
    public Adsmethod(Activity activity, Oncolseadsmediaplayer playerlistener) {
        this.activity = activity;
        Adsmethod.playerlistener = playerlistener;
    }

    public void loadInterstitialAd() {
        // Goes through the static path, so this activity also becomes the context used later for
        // showing and muting.
        InterstitialAdmob(activity);
    }

    public void admobAdaptiveCall(LinearLayout adview) {
        admobBannerCall(activity, adview, activity);
    }

    /**
     * Switches the banner network on each call: a missing or true "showbanner" value gives an
     * AdMob banner and stores false, so the next call gives a Facebook banner and stores true. For
     * example, the first call ever shows AdMob, the second Facebook and the third AdMob. Each new
     * view is added to the layout before its load starts.
     */
    public static void admobBannerCall(Activity activity, LinearLayout adview, Context mcontext1){
        SharedPreferences sharedPreferences = mcontext1.getSharedPreferences("showbanner", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("showbanner", true)) {
            com.google.android.gms.ads.AdView  mAdView = new com.google.android.gms.ads.AdView(activity);
            mAdView.setAdUnitId(adUnitPrefix+admobBannerId);
            AdSize adSize = AdSize.BANNER;
            mAdView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.addView(mAdView);
            mAdView.loadAd(adRequest);
            sharedPreferences.edit().putBoolean("showbanner", false).apply();
        } else {
            adView = new AdView(mcontext1, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adview.addView(adView);
            adView.loadAd();
            sharedPreferences.edit().putBoolean("showbanner", true).apply();
        }
    }


    //admob initialisation

    private static Context mcontext;


    /**
     * Must run before showIntestitialAds or requestNewInterstitial, since it sets mcontext and
     * mInterstitialAd and, through InterstitialFacebook, interstitialAd.
     */
    public static void InterstitialAdmob(Context mcontext1){

        mcontext = mcontext1;
        if (isSplashacitivity)
            listener = (Splash2Activity) mcontext1;

        if (isPlayerbutton)
            playerlistener = (MainActivity) mcontext1;

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mcontext1);
        mInterstitialAd.setAdUnitId(adUnitPrefix+admobInterstitialId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the next AdMob load at once, so an ad can be ready for AdMob's next turn.
                requestNewInterstitial();
                Log.d("onadsclos", "load ads admob");

                if (isSplashacitivity) {
                    listener.closeSplash();
                    isSplashacitivity = false;
                }
                if (isPlayerbutton) {
                    playerlistener.openplayeronclose();
                    isPlayerbutton = false;
                }
                // Undoes the mute applied in showIntestitialAds just before the ad was shown.
                _unmuteSound();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("onadsclos", "FailedToLoad admob");

                if (isSplashacitivity) {
                    listener.closeSplash();
                    isSplashacitivity = false;
                }

                if (isPlayerbutton) {
                    playerlistener.openplayeronclose();
                    isPlayerbutton = false;
                }

            }
        });
        requestNewInterstitial();

        // Loads a Facebook interstitial as well, so both networks can have an ad ready for the
        // switching in showIntestitialAds.
        InterstitialFacebook(mcontext1);
    }

    /**
     * Reloads into the existing mInterstitialAd, which InterstitialAdmob must already have
     * created.
     */
    protected static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    //show an interstitial, alternating between admob and facebook
    public static void showIntestitialAds(){
        // Re-reads the listeners from the stored context, so flags set after loading still reach
        // the right screen.
        if (isPlayerbutton)
            playerlistener = (MainActivity) mcontext;

        if (isSplashacitivity)
            listener = (Splash2Activity) mcontext;

        SharedPreferences sharedPreferences = mcontext.getSharedPreferences("showinter", Context.MODE_PRIVATE);

        // Example: with "showinter" absent or true, AdMob is tried and the value becomes false;
        // the next call tries Facebook and sets it back to true. The turn passes even when the
        // chosen ad was not loaded, and the other network is not tried in its place.
        if (sharedPreferences.getBoolean("showinter", true)){
            if(mInterstitialAd.isLoaded()){
                _muteSound();
                mInterstitialAd.show();
            } else {
                // With nothing to show, the waiting screen goes on at once as if the ad had
                // closed.
                if (isPlayerbutton){
                    playerlistener.openplayeronclose();
                    isPlayerbutton = false;
                }
                if (isSplashacitivity) {
                    listener.closeSplash();
                    isSplashacitivity = false;
                }
            }
            sharedPreferences.edit().putBoolean("showinter", false).apply();
        } else {
            if(interstitialAd.isAdLoaded()){
                _muteSound();
                interstitialAd.show();
            } else {
                if (isPlayerbutton){
                    playerlistener.openplayeronclose();
                    isPlayerbutton = false;
                }
                if (isSplashacitivity) {
                    listener.closeSplash();
                    isSplashacitivity = false;
                }
            }
            sharedPreferences.edit().putBoolean("showinter", true).apply();
        }
    }




    public static String  facebookInterstitialId = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String TAG = "adsapp";
    public static InterstitialAd interstitialAd;





    /**
     * Creates a new Facebook interstitial on each call, replacing the one in interstitialAd, and
     * starts its load.
     */
    public static void InterstitialFacebook(Context mcontext){

        if (isPlayerbutton)
            playerlistener = (MainActivity) mcontext;

        if (isSplashacitivity)
            listener = (Splash2Activity) mcontext;

        interstitialAd = new InterstitialAd(mcontext, facebookInterstitialId);
        // Set listeners for the Interstitial Ad
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Preloads the next Facebook ad for its next turn.
                interstitialAd.loadAd();
                if (isPlayerbutton) {
                    playerlistener.openplayeronclose();
                    isPlayerbutton = false;
                }

                if (isSplashacitivity) {
                    // Qualified because the local variable named listener, whose initializer this
                    // is, would otherwise be meant.
                    Adsmethod.listener.closeSplash();
                    isSplashacitivity = false;
                }
                _unmuteSound();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Lets a waiting player screen go on when no Facebook ad can be had.
                if (isPlayerbutton) {
                    playerlistener.openplayeronclose();
                    isPlayerbutton = false;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(listener);

        interstitialAd.loadAd();
    }







    /**
     * Relies on the mcontext stored by InterstitialAdmob; only the music stream is affected.
     */
    private static  void _unmuteSound() {
        final AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private static void _muteSound() {
        final AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }


    /**
     * Implemented by the player screen and called when an interstitial closes, fails or is not
     * ready while isPlayerbutton is set.
     */
    public interface Oncolseadsmediaplayer {
        void openplayeronclose();
    }

    /**
     * Implemented by the splash screen and called when the interstitial step ends while
     * isSplashacitivity is set.
     */
    public interface OncolseSplash {
        void closeSplash();
    }
}
