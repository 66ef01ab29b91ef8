/*
 * Handles Facebook Audience Network banner events by logging them, showing short dialogs and
 * reporting the outcome to an optional AdCallback. On a load, type 1 with a container puts the
 * AdView into that container, and AdHost.reuseView decides whether the callback also hears of it.
 * Every other type always hands the AdView to the callback. All logged and displayed texts come
 * from a table that the static initializer fills once per class load.
 */
package net.fenrolia.space.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import net.fenrolia.space.model.AdInfo;
import net.fenrolia.space.util.DialogUtils;
import net.fenrolia.space.util.AppLogger;

class FacebookBannerListener implements AdListener {
    final AdHost host;
    final Activity activity;
    final AdCallback callback;
    final AdInfo adUnit;
    /**
     * The value 1 selects inline placement into container; other values leave placing the AdView
     * to the callback.
     */
    final int type;
    final ViewGroup container;
    final AdView adView;
    final String placement;

    FacebookBannerListener(AdHost host, Activity activity,
                           AdCallback callback,
                           AdInfo adUnit,
                           int type,
                           ViewGroup container,
                           AdView adView,
                           String placement
                              ) {
        this.host = host;
        this.activity = activity;
        this.callback = callback;
        this.adUnit = adUnit;
        this.type = type;
        this.container = container;
        this.adView = adView;
        this.placement = placement;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppLogger.getInstance().log(strings[9] + adError.getErrorMessage());

        DialogUtils.show(activity, strings[7],
                strings[3], strings[8]);
        String message = adError.getErrorMessage();
        if (message != null && ! message.equalsIgnoreCase("")) {
            // The error text shown is capped at 20 characters, so a 35-character message shows its
            // first 20 and a 12-character one shows whole.
            if (message.length() >= 20) {
                message = message.substring(0, 20);
            }
            DialogUtils.show(activity, strings[7], strings[10], message);
        }

        if (callback != null) {
            callback.onLoadFailed(adUnit.getPlacement(), 0);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        boolean notifyCallback = true;
        // A null container skips attaching, and the callback is then always notified, as for
        // non-inline types.
        if (type == 1 && container != null) {
            container.removeAllViews();
            container.addView(adView);
            notifyCallback = AdHost.reuseView;
        }

        if (notifyCallback && callback != null) {
            callback.onLoaded(placement, adView, 0);
        }

        DialogUtils.show(activity, strings[7], strings[3], strings[2]);
        AppLogger.getInstance().log(strings[0]);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppLogger.getInstance().log(strings[6]);

        DialogUtils.show(activity, strings[7],
                strings[3], strings[1]);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        DialogUtils.show(activity, strings[7],
                strings[3], strings[4]);

        AppLogger.getInstance().log(strings[5]);
    }

    private static final String[] strings;
    // Decodes the obfuscated string table: length-prefixed chunks, XOR-ed with a 7-value key.
    static {
        String[] segments = {"", ""};
        int[] firstLengths = {0, 0};
        int[] key = {5, 109, 22, 10, 26, 57, 82};
        String[] decoded = new String[11];
        int count = 0;
        // Each segment is a run of chunks: the first chunk's length comes from firstLengths, and
        // each later length is the char right after the previous chunk.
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
                // The loop stops once a chunk ends at or past the end of the segment, so no length
                // char trails the last chunk.
                if (position >= data.length()) {
                    break;
                }
                length = data.charAt(position);
            }
        }
        strings = decoded;
    }
}
