/*
 * Relays interstitial ad events to an optional AdCallback. For most events it also shows a dialog
 * and sends a tracking event, both using text from a static string table. In mode 1, a loaded ad
 * is shown at once through AdHost.show. The table is built in the static initializer, and the
 * listener methods index into it by fixed positions.
 */
package net.fenrolia.space.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import net.fenrolia.space.util.DialogUtils;
import net.fenrolia.space.util.Tracker;

class InterstitialAdListener extends AdListener {
    private static final String[] strings;

    final AdHost host;
    final Activity activity;
    final AdCallback callback;
    final int mode;

    InterstitialAdListener(AdHost host, Activity activity, AdCallback callback, int mode) {
        this.host = host;
        this.activity = activity;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        DialogUtils.show(activity, strings[14], strings[6], strings[12]);
        // The track call takes four table entries, and only the third differs between events
        // (click, load, open and failure).
        Tracker.getInstance(activity).track(strings[2], strings[10], strings[4], strings[11]);
        if (null != callback) {
            callback.onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (null != callback) {
            callback.onClosed();
        }
        DialogUtils.show(activity, strings[14], strings[6], strings[8]);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (null != callback) {
            // The reported id is a fixed table entry, not an ad unit id, and the type is 0.
            callback.onLoadFailed(strings[2], 0);
        }
        DialogUtils.show(activity, strings[14], strings[6], strings[9]);
        Tracker.getInstance(activity).track(strings[2], strings[10], strings[7], strings[11]);
        // A second dialog carries the raw numeric error code as its text.
        DialogUtils.show(activity, strings[14], strings[0], "" + errorCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (null != callback) {
            // No view is passed for this ad type.
            callback.onLoaded(strings[2], null, 0);
        }
        // Other modes do not show the ad here.
        if (mode == 1) {
            AdHost.show(host, activity);
        }
        DialogUtils.show(activity, strings[14], strings[6], strings[5]);
        Tracker.getInstance(activity).track(strings[2], strings[10], strings[3], strings[11]);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (null != callback) {
            callback.onOpened();
        }
        DialogUtils.show(activity, strings[14], strings[6], strings[13]);
        Tracker.getInstance(activity).track(strings[2], strings[10], strings[1], strings[11]);
    }

    // Decodes the obfuscated string table from two length-prefixed sources.
    static {
        String[] table = new String[15];
        int count = 0;
        String source = "";
        int length = source.length();
        int segmentLength = 0;
        int position = -1;
        boolean lastSource = false;
        while (true) {
            // Segments follow one another, each preceded by a single char holding its length.
            int start = position + 1;
            char[] chars = source.substring(start, start + segmentLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int slot = k % 7;
                // Char k uses the key at slot k % 7: for example, k = 13 gives slot 6 and key 98.
                int key = slot == 0 ? 59 : slot == 1 ? 35 : slot == 2 ? 99 : slot == 3 ? 83 : slot == 4 ? 89 : slot == 5 ? 30 : 98;
                chars[k] = (char) (chars[k] ^ key);
            }
            table[count++] = new String(chars).intern();
            position = start + segmentLength;
            // After the first source is used up, a second source is read once, and then the table
            // is complete.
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
