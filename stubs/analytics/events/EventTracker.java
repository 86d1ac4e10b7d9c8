/*
 * Stand-in for the analytics library's EventTracker (analytics.events), an outside analytics
 * service. It sends nothing: constructing it logs the event.
 */
package analytics.events;

import android.content.Context;
import android.util.Log;

/**
 * Records one event by logging it under the "EventTracker" tag.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public EventTracker(Context context, String event) {
        Log.d(TAG, "event: " + event);
    }
}
