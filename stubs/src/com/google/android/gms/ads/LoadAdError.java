package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no served version holds both interstitial APIs the app calls):
 * a load error.
 */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
