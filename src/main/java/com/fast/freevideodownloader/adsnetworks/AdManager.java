/*
 * Keeps one AdMob interstitial for a context, requesting an ad as soon as the manager is built and
 * requesting another after each close unless FileUtils.isAdFree reports the app ad-free. showAd
 * can be called from any thread: it posts to the main looper and shows the ad only when one is
 * loaded and ads are still on. After a failed load the manager makes no further request of its
 * own.
 */
package com.fast.freevideodownloader.adsnetworks;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import analytics.events.EventTracker;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.FileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class AdManager {
    Context context;
    public InterstitialAd interstitialAd;
    AdRequest adRequest;
    private Handler handler;

    public AdManager(Context context) {
        this.context = context;
        // Bound to the context's main looper, so posted work runs on the UI thread where the
        // interstitial is used.
        handler = new Handler(context.getMainLooper());
        // Built once and reused for every load.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_unit_id));
        loadAd();
    }

    private void loadAd() {
        interstitialAd.loadAd(adRequest);
        // The listener is set after the request is sent, and each loadAd call installs a new one
        // in place of the previous.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!FileUtils.isAdFree(context)) {
                    // An interstitial is shown once, so a new load is needed before showAd can
                    // succeed again.
                    loadAd();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Each opening constructs an EventTracker tagged "admob"; the object is not kept.
                new EventTracker(context, "admob");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    public void showAd() {
        postToMain(new Runnable() {
            public void run() {
                // Checked when the posted task runs, not when showAd is called.
                if (interstitialAd.isLoaded() && !FileUtils.isAdFree(context)) {
                    long timeMs = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();

                    calendar.setTimeInMillis(timeMs);
                    Log.d("ShowAds","Current Minutes : " + calendar.get(Calendar.SECOND));

                    interstitialAd.show();
                } else {
                    // Reached both when no ad is loaded and when the app is ad-free.
                    Log.d("msg", "Failed to load InterstitialAd");
                }
            }
        });
    }

    private void postToMain(Runnable runnable) {
        this.handler.post(runnable);
    }
}
