/*
 * Reacts to Google Mobile Ads banner events by logging each event, showing a dialog whose text
 * comes from a static string table, and forwarding load results to an optional AdCallback. On a
 * successful load in mode 1, the AdView is placed into the container, and the callback is then
 * told only when AdHost.reuseView is set. In other modes, a non-null callback is always told. The
 * static initializer fills the table once, before any listener method can run.
 */
package net.fenrolia.space.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import net.fenrolia.space.model.AdInfo;
import net.fenrolia.space.util.AppLogger;
import net.fenrolia.space.util.DialogUtils;

class BannerAdListener extends AdListener {
    private static final String[] strings;

    final AdHost host;
    final Activity activity;
    final int mode;
    final ViewGroup container;
    final AdView adView;
    final AdCallback callback;
    final String adUnitId;
    final AdInfo info;

    BannerAdListener(AdHost host, Activity activity, int mode, ViewGroup container, AdView adView, AdCallback callback, String adUnitId, AdInfo info) {
        this.host = host;
        this.activity = activity;
        this.mode = mode;
        this.container = container;
        this.adView = adView;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.info = info;
    }

    @Override
    public void onAdClicked() {
        AppLogger.getInstance().log(strings[4]);
        DialogUtils.show(activity, strings[0], strings[9], strings[5]);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AppLogger.getInstance().log(strings[1] + errorCode);
        DialogUtils.show(activity, strings[0], strings[9], strings[7]);
        // The callback may be null. A failure reports type 0 with the id taken from info, not
        // adUnitId.
        if (null != callback) {
            callback.onLoadFailed(info.getId(), 0);
        }
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        AppLogger.getInstance().log(strings[8]);
        DialogUtils.show(activity, strings[0], strings[9], strings[6]);
        if (mode == 1 && null != container) {
            // Clearing the container first leaves it holding only this adView, even after repeated
            // loads.
            container.removeAllViews();
            container.addView(adView);
            // With reuseView false, mode 1 ends here, so the callback never sees this load.
            if (!AdHost.reuseView)
                return;
        }
        if (null != callback) {
            callback.onLoaded(adUnitId, adView, 0);
        }
    }

    @Override
    public void onAdOpened() {
        AppLogger.getInstance().log(strings[3]);
        DialogUtils.show(activity, strings[0], strings[9], strings[2]);
    }

    // Decodes the obfuscated string table from two length-prefixed sources.
    static {
        String[] table = new String[10];
        int count = 0;
        String source = "";
        int length = source.length();
        int segmentLength = 0;
        int position = -1;
        boolean lastSource = false;
        while (true) {
            // Each segment begins one char past the previous end, which skips the length char read
            // at position.
            int start = position + 1;
            char[] chars = source.substring(start, start + segmentLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int slot = k % 7;
                // Keys cycle every 7 chars: for example, char 8 has slot 8 % 7 = 1 and is XORed
                // with 124.
                int key = slot == 0 ? 75 : slot == 1 ? 124 : slot == 2 ? 90 : slot == 3 ? 7 : slot == 4 ? 24 : slot == 5 ? 6 : 81;
                chars[k] = (char) (key ^ chars[k]);
            }
            table[count++] = new String(chars).intern();
            position = start + segmentLength;
            // While chars remain, the char at position gives the next segment's length. When the
            // first source runs out, the second is loaded once, and the loop then stops.
            if (position < length) {
                segmentLength = source.charAt(position);
            } else if (!lastSource) {
                source = "";
                length = source.length();
                segmentLength = 0;
                position = -1;
                lastSource = true;
            } else {
                break;
            }
        }
        strings = table;
    }
}
