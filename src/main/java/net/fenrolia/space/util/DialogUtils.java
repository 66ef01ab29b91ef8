package net.fenrolia.space.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Shows an ad event to the user in a dialog: its title, then the label and the message. Any of
 * them may be null or empty.
 */
public class DialogUtils {
    public static void show(final Activity activity, final String title, final String label, final String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(label) ? message : label + ": " + message)
                .show());
    }
}
