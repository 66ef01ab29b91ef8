/*
 * Looks up the device advertiser ID through IronSource on its own thread and, when the ID is
 * non-empty, sets it as the user ID in both IronSource and Firebase Analytics. The ID is also
 * logged behind a prefix built once in the static initializer. After the lookup the thread sleeps
 * half a second before it ends.
 */
package net.fenrolia.space.ads;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;

import net.fenrolia.space.util.AppLogger;

final class AdvertiserIdThread extends Thread {

    final Activity activity;

    AdvertiserIdThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The lookup runs on this thread, not on the thread that started it.
            String id = IronSource.getAdvertiserId(activity);
            AppLogger.getInstance().log(logPrefix + id);

            // A null or empty ID is only logged, so neither SDK is given a blank user ID.
            if (id != null && !id.equals("")) {
                IronSource.setUserId(id);
                FirebaseAnalytics.getInstance(activity).setUserId(id);
            }

            // Only this sleep throws InterruptedException; an interrupt here prints the trace and
            // ends the thread early.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private static final String logPrefix;
    // Decodes the obfuscated log prefix, XOR-ed with a 7-value key.
    static {
        char[] chars = "".toCharArray();
        int[] key = {24, 84, 43, 32, 33, 1, 17};
        for (int k = 0; k < chars.length; k++) {
            // The key index k % 7 wraps, so the 7-value key repeats over a longer input.
            chars[k] = (char) (chars[k] ^ key[k % 7]);
        }
        logPrefix = new String(chars).intern();
    }
}
