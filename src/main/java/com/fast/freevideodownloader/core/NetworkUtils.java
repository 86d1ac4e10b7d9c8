/*
 * Answers whether the device currently has a network it is connected to, by asking the platform's
 * ConnectivityManager for the active network.
 */
package com.fast.freevideodownloader.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, so it yields false before isConnected
        // is called.
        return networkInfo != null && networkInfo.isConnected();
    }
}
