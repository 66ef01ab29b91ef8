package com.lornelix.dualapp.more;

import android.app.Activity;

import com.lornelix.dualapp.ctrs.FBTracking;
import com.lornelix.dualapp.rate.RateAppDialog;
import com.lornelix.dualapp.start.ConfigData;
import com.lornelix.dualapp.start.FindID;

import java.util.Random;

import net.space.apps.AdCenter;

public class UtilsMoreApps {
    /**
     * Holds the most recently created dialog until it is dismissed, and each call replaces it.
     */
    public static MoreAppDialog mMoreAppDialog;

    public static void showMoreApp(Activity activity) {
        try {
            if (activity == null) {
                return;
            }
            if (ConfigData.listMAObject == null || ConfigData.listMAObject.size() <= 0) {
                return;
            }
            Random random = new Random();
            // Any index from 0 to size-1. The entry decides between the dialog and an ad, and the
            // dialog shows it.
            int index = random.nextInt(ConfigData.listMAObject.size());
            if (!FindID.checkInstalled(ConfigData.listMAObject.get(index).getPkm(), activity)) {
                mMoreAppDialog = new MoreAppDialog(activity, FindID.getIdStyle(activity, "CustomDialog"), index);
                mMoreAppDialog.setOnDismissListener(dialog -> {
                    if (mMoreAppDialog == dialog) mMoreAppDialog = null;
                });
                mMoreAppDialog.show();
                FBTracking.LogEventFireBase(activity, "Show More App", "moreapp@admob", "More App");
                FBTracking.LogEventFlurry(activity,"Show More App", "moreapp@admob","More App");
            } else {
                // The picked package is already installed, so an ad is shown instead.
                AdCenter.loadAndShow(activity, "btn_ads");
                FBTracking.LogEventFireBase(activity,"Show Ads Full", "FullScreen@admob","FullAds");
                FBTracking.LogEventFlurry(activity,"Show Ads Full", "FullScreen@admob","FullAds");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRateApp(Activity activity){
        if(activity == null){
            return;
        }

        // Show the rate dialog on the first back press and then on every third one; otherwise just close
        int numberBackApp = ConfigData.getNumberBackApp(activity);
        // Worked: stored 1 and 2 close the activity and count up, while 3 shows the dialog and
        // resets to 1. A value of 0 or less also shows the dialog, and that branch leaves the
        // activity open.
        if (numberBackApp > 0 && numberBackApp % 3 != 0){
            ConfigData.setNumberBackApp(activity,numberBackApp+1);
            activity.finish();
        }else {
            ConfigData.setNumberBackApp(activity,1);
            RateAppDialog rateAppDialog = new RateAppDialog(activity);
            rateAppDialog.show();
        }
    }

}
