// Stand-in for the app's statistics service, which can't be had here: it records each event to the log.
package com.parallel.ui.statistics;

import android.util.Log;

public class ReportService {
    private static final String TAG = "ReportService";

    public static void reportEvent(String event) {
        Log.i(TAG, event);
    }

    public static void reportEvent(String event, String value) {
        Log.i(TAG, event + " " + value);
    }
}
