package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no served version holds both interstitial APIs the app calls):
 * what a shown interstitial reports.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
