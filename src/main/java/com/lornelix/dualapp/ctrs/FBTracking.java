/*
 * Each method sends one key-value pair; Firebase needs the activity to get its instance, while the
 * Flurry call never uses it.
 */
package com.lornelix.dualapp.ctrs;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

/**
 * Sends an event, with one parameter, to Firebase Analytics or to Flurry Analytics.
 */
public class FBTracking {

    public static void LogEventFireBase(Activity activity, String event, String param, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(param, value);
        FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
    }

    public static void LogEventFlurry(Activity activity, String event, String param, String value) {
        // singletonMap builds a fixed map holding exactly that one entry.
        FlurryAgent.logEvent(event, Collections.singletonMap(param, value));
    }
}
