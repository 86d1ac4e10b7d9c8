/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), an outside ad service
 * that is not served here. It carries nothing; only new AdRequest.Builder().build() is used.
 */
package com.google.android.gms.ads;

/**
 * An empty ad request.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
