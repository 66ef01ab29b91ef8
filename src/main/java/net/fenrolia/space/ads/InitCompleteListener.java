/*
 * Listens for the end of Google Mobile Ads SDK initialization for an AdHost.
 */
package net.fenrolia.space.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class InitCompleteListener implements OnInitializationCompleteListener {
    final AdHost host;

    InitCompleteListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
