package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (the served SDK loads its core from a dex at run time,
 * which a JVM host cannot load):
 * test mode is only kept.
 */
public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
