/*
 * Each event's category, action and label go under fixed keys in one Bundle, logged to Firebase
 * Analytics under the event name.
 */
package net.fenrolia.space.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the library's ad events to analytics. Any of the texts may be null.
 */
public class Tracker {
    private final Context context;

    private Tracker(Context context) {
        this.context = context;
    }

    /**
     * No caching: every call wraps the context in a new Tracker.
     */
    public static Tracker getInstance(Context context) {
        return new Tracker(context);
    }

    public void track(String event, String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
