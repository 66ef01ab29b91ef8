/*
 * Contract the ad listeners use to report ad lifecycle events back to their caller.
 */
package net.fenrolia.space.ads;

import android.view.ViewGroup;

public interface AdCallback {
    void onClosed();

    void onClicked();

    void onLoaded(String id, ViewGroup view, int type);

    void onOpened();

    void onLoadFailed(String id, int type);
}
