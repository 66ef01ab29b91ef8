// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): a banner's video,
// which the stand-in never plays.
package com.google.android.gms.ads;

public final class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
