// Stand-in for Facebook Audience Network (an ad service that can't be had here): its settings.
package com.facebook.ads;

import android.util.Log;

public final class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        Log.i("AdSettings", "test device " + deviceIdHash);
    }
}
