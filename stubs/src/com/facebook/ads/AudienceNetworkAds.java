package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network (the served SDK loads its core from a dex at run time,
 * which a JVM host cannot load):
 * nothing to initialise.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
