// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): a banner that
// fills with a plain ad view when it has an ad unit ID and fails without one, later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final VideoController videoController = new VideoController();
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("AdMob test ad");
            label.setBackgroundColor(Color.rgb(255, 224, 130));
            addView(label);
            adListener.onAdLoaded();
        });
    }
}
