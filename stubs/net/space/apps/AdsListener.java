// Stand-in for the AdCenter SDK's ad listener (see AdCenter).
package net.space.apps;

public interface AdsListener {
    void onStartLoad(String placement);

    void onError(String placement, String reason);

    void onLoaded(String placement);

    void onDismissed(String placement);

    void onAdOpened(String placement);
}
