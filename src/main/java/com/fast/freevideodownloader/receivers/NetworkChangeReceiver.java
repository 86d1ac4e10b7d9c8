package com.fast.freevideodownloader.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fast.freevideodownloader.core.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connectivity changes and tells every registered listener whether the network is up.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    /**
     * Static, so listeners registered before any receiver exists are reached too. A listener stays
     * until it removes itself.
     */
    private static final List<NetworkChangeListener> listeners = new ArrayList<>();

    public static void addListener(NetworkChangeListener listener) {
        // A listener added twice is called twice; one remove takes out only one of the two.
        listeners.add(listener);
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once, so every listener in this round gets the same answer. A listener removed
        // during the round is still called in it, since the copy is taken first.
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        // A copy is walked, so a listener that registers another one while being called does not
        // break the loop.
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            if (connected) {
                listener.onNetworkConnected();
            } else {
                listener.onNetworkDisconnected();
            }
        }
    }
}
