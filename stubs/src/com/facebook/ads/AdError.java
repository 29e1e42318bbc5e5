package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (the served SDK loads its core from a dex at run time,
 * which a JVM host cannot load):
 * a load error.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
