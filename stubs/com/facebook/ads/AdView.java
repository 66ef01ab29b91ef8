// Stand-in for Facebook Audience Network (an ad service that can't be had here): a banner that
// fills with a plain ad view when it has a placement ID and fails without one, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError("Invalid request: no placement ID was given"));
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("Facebook test ad");
            label.setBackgroundColor(Color.rgb(187, 222, 251));
            addView(label);
            adListener.onAdLoaded(this);
        });
    }
}
