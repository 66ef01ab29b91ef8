package net.fenrolia.space.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Shows an ad event to the user in a dialog: its title, then the label and the message. Any of
 * them may be null or empty; with nothing to show, no dialog opens.
 */
public class DialogUtils {
    public static void show(final Activity activity, final String title, final String label, final String message) {
        final String text = TextUtils.isEmpty(label) ? message : label + ": " + message;
        if (activity == null || activity.isFinishing() || (TextUtils.isEmpty(title) && TextUtils.isEmpty(text))) {
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(text).show());
    }
}
