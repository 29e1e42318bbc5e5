package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no served version holds both interstitial APIs the app calls):
 * a load error.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
