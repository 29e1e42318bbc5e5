package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (the served SDK loads its core from a dex at run time,
 * which a JVM host cannot load):
 * any ad.
 */
public interface Ad {
}
