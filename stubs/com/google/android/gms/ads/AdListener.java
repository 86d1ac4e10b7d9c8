/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), an outside ad service
 * that is not served here. Every callback is empty; callers override the ones they need.
 */
package com.google.android.gms.ads;

/**
 * Receives the ad's lifecycle events.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
