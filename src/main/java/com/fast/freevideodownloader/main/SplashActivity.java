package com.fast.freevideodownloader.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.fast.freevideodownloader.R;

/**
 * Shows the app's name over MainActivity, which keeps loading beneath it, and closes itself after
 * a short delay.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Handler belongs to the main looper that runs onCreate, so finish runs on the main
        // thread after 2000 ms (two seconds).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_DELAY_MS);
    }
}
