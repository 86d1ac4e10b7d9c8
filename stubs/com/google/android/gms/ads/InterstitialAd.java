/*
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads), an outside ad
 * service that is not served here. Nothing is fetched or drawn: loadAd reports a load on the main
 * looper and show() reports the ad as opened and then closed, so the callers' ad paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that "loads" at once and "closes" right after it is shown.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Replaces the listener; events go to the listener set when they are delivered.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Marks the ad loaded and calls onAdLoaded, posted on the main looper.
     */
    public void loadAd(AdRequest adRequest) {
        // Google's version throws when no ad unit ID is set; this loads without one.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * When loaded: marks it not loaded, calls onAdOpened, then onAdClosed posted on the main looper.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
