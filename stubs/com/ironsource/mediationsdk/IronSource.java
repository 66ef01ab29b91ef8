// Stand-in for the IronSource SDK (an ad service that can't be had here). A banner fills with a
// plain ad view when it has a placement and fails without one, later, on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class IronSource {
    /** The device's advertising identifier: here, its Android ID. */
    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setUserId(String userId) {
        Log.i("IronSource", "setUserId " + userId);
    }

    public static IronSourceBannerLayout createBanner(Activity activity) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementName)) {
                banner.listener.onBannerAdLoadFailed(new IronSourceError("Load banner failed: no placement name was given"));
                return;
            }
            TextView label = new TextView(banner.getContext());
            label.setText("IronSource test ad");
            label.setBackgroundColor(Color.rgb(225, 190, 231));
            banner.addView(label);
            banner.listener.onBannerAdLoaded();
        });
    }
}
