package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no served version holds both interstitial APIs the app calls):
 * a banner size.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
