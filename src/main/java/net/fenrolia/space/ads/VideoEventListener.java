/*
 * Receives video lifecycle callbacks for an AdHost. On video end, it only runs the SDK default.
 */
package net.fenrolia.space.ads;

import com.google.android.gms.ads.VideoController;

class VideoEventListener extends VideoController.VideoLifecycleCallbacks {
    final AdHost host;

    VideoEventListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
