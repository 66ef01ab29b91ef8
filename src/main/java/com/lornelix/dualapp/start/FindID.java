/*
 * Looks up this app's resources by name and sends the user to the store or to an email app. Every
 * lookup asks Resources.getIdentifier in the context's own package, which returns 0 for an unknown
 * name, so callers must check for 0 before using the result.
 */
package com.lornelix.dualapp.start;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Resource ids by name in the app's package, and the store and feedback intents.
 */
public class FindID {

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdStyle(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getIdColor(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    /**
     * Only existence is asked of the package manager; its not-found exception is the false answer.
     */
    public static boolean checkInstalled(String packageName, Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the package's page in the store app, or on the store's web site without one.
     */
    public static void launchToMarketAppPro(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Without an app for market: links, the same page opens as a web address; if that also
            // fails, the exception is thrown on.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void gotoMarket(Activity activity) {
        launchToMarketAppPro(activity, activity.getPackageName());
    }

    public static void showEmailFeedback(Activity activity) {
        // A bare mailto: leaves the recipient to the user, and the subject names the app by its
        // label. Without an email app the failure is only printed.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
