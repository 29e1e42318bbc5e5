package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (no served version holds both interstitial APIs the app calls):
 * nothing to initialise.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
