package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (the served SDK loads its core from a dex at run time,
 * which a JVM host cannot load):
 * what an interstitial reports.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
