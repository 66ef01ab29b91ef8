/*
 * Entry points for the host app. start decodes an embedded id with SecurityApps and hands it to
 * DualMainAds; showMainAct opens the main screen and closes the splash activity;
 * isNetworkConnected reports connectivity.
 */
package com.lornelix.dualapp.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lornelix.dualapp.acts.SplashSpaceActivity;
import com.lornelix.dualapp.data.SecurityApps;
import com.pelvorix.vbox.main.home.MainActivity;

public class DualAppSDK {

    public static void start(final Activity activity) {
        String flurryID = SecurityApps.decode(idFlurry());
        DualMainAds.startMainAds(activity,flurryID);
    }
    private static String idFlurry() {
        return "VFZYTjVLVzRRN1RUTTkySFkyV0s=";
    }
    public static void showMainAct(final Context context) {
        try {
            context.startActivity(new Intent(context, MainActivity.class));
            // The splash activity is reached through a static getter and is finished only if it is
            // still set. Any exception from launching is printed and swallowed.
            if (SplashSpaceActivity.getSplashAppActivity() != null) {
                SplashSpaceActivity.getSplashAppActivity().finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isNetworkConnected(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns false when there is no active network or when the lookup throws.
            return (cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isConnected());
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
