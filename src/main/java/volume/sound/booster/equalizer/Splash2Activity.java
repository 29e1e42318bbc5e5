/*
 * Splash screen that downloads the ads configuration with Volley, parses it through LoadAds, then
 * shows one interstitial before opening MainActivity and finishing. dataload requests the JSON. On
 * success, LoadAds starts the logo animation and, when parsing ends, loadInterstitialAd picks a
 * network; on a network error, loadInterstitialAd runs straight away with whatever Constant holds.
 * The showintersplash preference swaps which network is tried first on each launch. isadmob,
 * cleared when an AdMob load fails, keeps the Audience Network error handler from going back to
 * AdMob.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.d.myapplication.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import volume.sound.booster.equalizer.interfaces.AdsListener;

public class Splash2Activity extends Activity implements Adsmethod.OncolseSplash {
    LoadAds loadAds;
    WifiChecker wifiChecker;
    Animation animFadein, animslideup;
    ImageView splashimagetop;
    /**
     * Static, so the loaded ad is held outside this instance until it is shown or fails to load.
     */
    public static InterstitialAd admobinterstitialAd;
    /**
     * isadmob becomes false after an AdMob load failure; istapdaq is set true by the Audience
     * Network error handler and gates the fallback from AdMob to that network.
     */
    boolean isadmob = true, istapdaq = true, justinti;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout_new);
        // Holds only the showintersplash flag that alternates the first-choice network between
        // launches.
        sp = getSharedPreferences("showintersplash", MODE_PRIVATE);
        wifiChecker = new WifiChecker(this);
        dataload();
        splashimagetop = findViewById(R.id.splashimagetop);

        View decor = getWindow().getDecorView();
        //set app to draw under status bar
        int uiOptions =View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decor.setSystemUiVisibility(uiOptions);

        //set status bar to transparent
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    void dataload() {
        // The system property "adsconfig.url" points the download at another server.
        String url = System.getProperty("adsconfig.url", "https://ads-config.example/volumebooster-fb-admob.json");
        // On success the parse runs in LoadAds, and its onStart fires before parsing begins, so
        // the logo animation starts while the JSON is parsed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            loadAds = new LoadAds(new AdsListener() {
                @Override
                public void onStart() {
                    handleAnimation3();
                }

                @Override
                public void onEnd(Boolean success) {
                    loadInterstitialAd();
                }
            }, response);
            loadAds.execute();
        }, error -> {
            // A failed download leaves Constant as it was, so with both networks still disabled
            // loadInterstitialAd opens MainActivity at once.
            loadInterstitialAd();
        });
        // A new RequestQueue is created on each call; Volley delivers both callbacks on the main
        // thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The flag defaults to true, so the first launch prefers AdMob and writes false, and the next
     * launch prefers the Audience Network and writes true. Example: launch 1 tries AdMob first,
     * launch 2 the Audience Network, launch 3 AdMob again. The flag flips even when neither
     * network is enabled and MainActivity opens directly.
     */
    final void loadInterstitialAd() {
        if (sp.getBoolean("showintersplash", true)) {
            if (Constant.is_admob_enabled) {
                showadmobinter();
            } else if (Constant.is_facebook_enabled) {
                load_fb_inter();
            } else {
                OpennextActivity();
            }
            sp.edit().putBoolean("showintersplash", false).apply();
        } else {
            if (Constant.is_facebook_enabled) {
                load_fb_inter();
            } else if (Constant.is_admob_enabled) {
                showadmobinter();
            } else {
                OpennextActivity();
            }
            sp.edit().putBoolean("showintersplash", true).apply();
        }
    }

    void showadmobinter() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit ID is the configured value prefixed with "ca-app-pub-", so the config holds
        // only the rest of the ID.
        InterstitialAd.load(this, "ca-app-pub-" + Constant.admob_Interstitial, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                admobinterstitialAd = interstitialAd;
                admobinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // MainActivity opens once the ad is dismissed, or below when it fails to show.
                        OpennextActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        admobinterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        // No ad is on screen to dismiss, so MainActivity opens now.
                        Log.d("TAG", "The ad failed to show.");
                        OpennextActivity();
                    }
                });
                Log.i("facebookads", "onAdLoaded");
                // The ad is shown as soon as it loads; the content callback is set before show so
                // that dismissal or a show failure reaches OpennextActivity.
                admobinterstitialAd.show(Splash2Activity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("facebookads", loadAdError.getMessage());
                admobinterstitialAd = null;
                // Clearing isadmob stops the Audience Network error handler from sending control
                // back to AdMob.
                isadmob = false;
                if (istapdaq && Constant.is_facebook_enabled) {
                    load_fb_inter();
                } else {
                    OpennextActivity();
                }

            }
        });
    }

    void load_fb_inter() {
        // Each call replaces the field with a new ad object. Loading is asynchronous and the
        // listener drives the rest: loaded leads to show_fb_inter, dismissed to MainActivity, and
        // an error to AdMob if still allowed, otherwise MainActivity.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, Constant.facebook_Interstitial);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("facebookads", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("facebookads", "Interstitial ad dismissed.");
                OpennextActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("facebookads", "Interstitial ad failed to load: " + adError.getErrorMessage());
                istapdaq = true;
                // Example: AdMob fails first, so isadmob is false; when the Audience Network then
                // fails too, MainActivity opens.
                if (isadmob && Constant.is_admob_enabled) {
                    showadmobinter();
                } else {
                    OpennextActivity();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("facebookads", "Interstitial ad is loaded and ready to be displayed!");
                show_fb_inter();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("facebookads", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("facebookads", "Interstitial ad impression logged!");
            }
        };
        // The listener is attached through the load config builder, so it takes effect only for
        // this load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Holds the ad between load_fb_inter and show_fb_inter.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;


    void show_fb_inter() {
        // If the ad reports not loaded, MainActivity opens instead of waiting.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            OpennextActivity();
        }
    }

    /**
     * Implements Adsmethod.OncolseSplash by opening MainActivity.
     */
    @Override
    public void closeSplash() {
        OpennextActivity();
    }

    private void OpennextActivity() {

        startActivity(new Intent(Splash2Activity.this, MainActivity.class));

        // finish() removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public static com.facebook.ads.InterstitialAd minterstitialAd;
    private final String TAG = "facebookads";

    /**
     * Returns true only when an active network exists and reports connected; a missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkStatusAvialable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }


    /**
     * Called from LoadAds.onStart, so it runs only after a successful download. The set plays the
     * slide-up and the fade-in together under one AccelerateInterpolator.
     */
    public void handleAnimation3() {
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        animslideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new AccelerateInterpolator());

        animSet.addAnimation(animslideup);
        animSet.addAnimation(animFadein);

        splashimagetop.startAnimation(animSet);

        // The listener is added in the same call as startAnimation, before any frame runs, so it
        // still receives the end event.
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The splash leaves from here only when the device is offline at the end;
                // otherwise the ad flow opens MainActivity.
                if (!isNetworkStatusAvialable(getApplicationContext())) {
                    OpennextActivity();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


}
