/*
 * Handles only load failures for the ad named by adId. It logs the error code, shows a dialog
 * built from a static string table, and reports the failure to an optional callback with type 1.
 * Type 1 sets these failures apart from the listeners that report type 0.
 */
package net.fenrolia.space.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import net.fenrolia.space.util.AppLogger;
import net.fenrolia.space.util.DialogUtils;

class ErrorAdListener extends AdListener {
    private static final String[] strings;

    final AdHost host;
    final Activity activity;
    final AdCallback callback;
    final String adId;

    ErrorAdListener(AdHost host, Activity activity, AdCallback callback, String adId) {
        this.host = host;
        this.activity = activity;
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppLogger.getInstance().log(strings[1] + errorCode);
        DialogUtils.show(activity, strings[2], strings[0], strings[3]);
        if (null != callback) {
            // The adId given at construction is passed through unchanged.
            callback.onLoadFailed(adId, 1);
        }
    }

    // Decodes the obfuscated string table from two length-prefixed sources.
    static {
        String[] table = new String[4];
        int count = 0;
        String source = "";
        int length = source.length();
        int segmentLength = 0;
        int position = -1;
        boolean lastSource = false;
        while (true) {
            // The segment starts just after the length char at position. The first pass starts at
            // 0 with length 0.
            int start = position + 1;
            char[] chars = source.substring(start, start + segmentLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int slot = k % 7;
                // The key repeats every 7 chars: for example, char 10 has slot 3 and uses 93.
                int key = slot == 0 ? 82 : slot == 1 ? 10 : slot == 2 ? 106 : slot == 3 ? 93 : slot == 4 ? 71 : slot == 5 ? 98 : 35;
                chars[k] = (char) (key ^ chars[k]);
            }
            table[count++] = new String(chars).intern();
            position = start + segmentLength;
            // The next length is read from the source. The second source is used once before the
            // loop breaks.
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
