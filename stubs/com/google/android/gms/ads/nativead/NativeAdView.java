// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): the view of a
// native ad, a plain ad view with its headline.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        headline.setBackgroundColor(Color.rgb(200, 230, 201));
        addView(headline);
    }
}
