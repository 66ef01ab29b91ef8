/*
 * Handles IronSource banner events for an AdHost whose bannerView is the shared banner. A
 * successful load in type 1 mode moves that view into the given container, and the callback hears
 * of it only if the container exists and AdHost.reuseView is set. Other types pass the view
 * straight to the callback. A failure shows a dialog with the first 20 characters of the error,
 * clears the banner view on the UI thread and reports the failure. Clicks reach the callback;
 * screen and leave-application events are only logged.
 */
package net.fenrolia.space.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import net.fenrolia.space.util.DialogUtils;
import net.fenrolia.space.util.AppLogger;

class IronSourceBannerListener implements BannerListener {
    final AdHost host;
    final int type;
    final ViewGroup container;
    final AdCallback callback;
    final String placement;
    final Activity activity;

    IronSourceBannerListener(AdHost host, int type,
                             ViewGroup container, AdCallback callback,
                             String placement, Activity activity) {
        this.host = host;
        this.type = type;
        this.container = container;
        this.callback = callback;
        this.placement = placement;
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        AppLogger.getInstance().log(strings[3]);

        if (type == 1) {
            // Without a container in type 1 mode the method returns after the dialog and never
            // calls the callback.
            if (container == null) {
                DialogUtils.show(activity, strings[5], strings[4], strings[7]);
                return;
            }
            container.removeAllViews();
            // The view is the host's shared banner, the same one BannerRemoveViewsTask clears on
            // failure.
            container.addView(host.bannerView);
            // With reuse off the banner stays attached, but the callback is skipped.
            if (!AdHost.reuseView) {
                DialogUtils.show(activity, strings[5], strings[4], strings[7]);
                return;
            }
        }

        if (callback != null) {
            callback.onLoaded(placement, host.bannerView, 0);
        }

        DialogUtils.show(activity, strings[5], strings[4], strings[7]);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        AppLogger.getInstance().log(strings[8] + error.getErrorMessage());

        DialogUtils.show(activity, strings[5],
                strings[4], strings[2]);
        String message = error.getErrorMessage();
        if (message != null && ! message.equalsIgnoreCase("")) {
            // As in the Facebook listener, only the first 20 characters of a long message are
            // shown.
            if (message.length() >= 20) {
                message = message.substring(0, 20);
            }
            DialogUtils.show(activity, strings[5], strings[1], message);
        }

        // The clearing is posted with runOnUiThread, so it runs on the UI thread whatever thread
        // delivers this event.
        activity.runOnUiThread(new BannerRemoveViewsTask(this));

        if (callback != null) {
            // Failures report this listener's placement with code 0.
            callback.onLoadFailed(placement, 0);
        }
    }

    @Override
    public void onBannerAdClicked() {
        AppLogger.getInstance().log(strings[0]);

        if (callback != null) {
            // Unlike the Facebook listener, a click here is passed on to the callback.
            callback.onClicked();
        }
    }

    @Override
    public void onBannerAdScreenPresented() {
        AppLogger.getInstance().log(strings[10]);
    }

    @Override
    public void onBannerAdScreenDismissed() {
        AppLogger.getInstance().log(strings[6]);
    }

    @Override
    public void onBannerAdLeftApplication() {
        AppLogger.getInstance().log(strings[9]);
    }
    private static final String[] strings;
    // Decodes the obfuscated string table: length-prefixed chunks, XOR-ed with a 7-value key.
    static {
        String[] segments = {"", ""};
        int[] firstLengths = {0, 0};
        int[] key = {89, 74, 84, 34, 98, 37, 22};
        String[] decoded = new String[11];
        int count = 0;
        // Same chunked layout as the Facebook listener's table, with its own key; each chunk's
        // length after the first is read from the segment itself.
        for (int segment = 0; segment < segments.length; segment++) {
            String data = segments[segment];
            int length = firstLengths[segment];
            int position = -1;
            while (true) {
                int start = position + 1;
                char[] chars = data.substring(start, start + length).toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    chars[k] = (char) (chars[k] ^ key[k % 7]);
                }
                decoded[count++] = new String(chars).intern();
                position = start + length;
                if (position >= data.length()) {
                    break;
                }
                length = data.charAt(position);
            }
        }
        strings = decoded;
    }
}
