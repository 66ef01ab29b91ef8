/*
 * Keeps per-placement ad state and shows a full-screen "Ads Loading..." dialog while ads for the
 * host app's activities are loaded and shown. startMainAds records the launching activity, maps
 * placement keys to activity class names, may open the dialog and starts AdCenter.init. Its
 * onFinish callback installs an AdsListener whose load, error, open and dismiss events update six
 * StringBuilder key sets and close the dialog, and it may launch the start placement. The screen
 * callbacks flag the placement that matches each created activity, and the next onScreenStart
 * loads and runs it. All state is static and shared by every caller; a timeout runnable and a
 * countdown timer close the dialog when no ad arrives.
 */
package com.lornelix.dualapp.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvorix.vbox.main.home.MainActivity;
import com.facebook.ads.AdSettings;
import com.lornelix.dualapp.data.ConfigBanner;
import com.lornelix.dualapp.more.UtilsMoreApps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.space.apps.AdCenter;
import net.space.apps.AdsListener;
import net.space.apps.RequestListener;

import androidx.core.view.ViewCompat;

public class DualMainAds {

    private static final String TAG = "ScannerMainAds";

    /**
     * Activity most recently passed in or reported by the screen callbacks; the listener
     * callbacks, the timeout runnable and onFinish read it to show ads or to match the start
     * activity.
     */
    private static Activity mCurrentActivity;
    /**
     * Each of these builders works as a set of placement keys: a key is appended only when indexOf
     * fails, membership is tested with indexOf, and removal deletes the first occurrence found, so
     * a key counts as present wherever its text appears.
     */
    private static StringBuilder adsLoaded = new StringBuilder();
    /**
     * Placements whose last request reported an error; runAds checks this to reset and close the
     * dialog.
     */
    private static StringBuilder adsError = new StringBuilder();
    /**
     * Placements with a load request in flight; loadAds and loadAndShowAds skip a key found here,
     * so the same key is not requested twice.
     */
    private static StringBuilder adsLoading = new StringBuilder();
    /**
     * Placements whose show has been issued and not yet cleared; a second showAds for such a key
     * resets it.
     */
    private static StringBuilder adsShowed = new StringBuilder();
    /**
     * Placements that should be displayed as soon as they load; onLoaded and the timeout check it.
     */
    private static StringBuilder runAds = new StringBuilder();
    /**
     * Placements requested through AdCenter.loadAndShow; onLoaded skips showAds for these keys.
     */
    private static StringBuilder loadandrunads = new StringBuilder();
    /**
     * False once the purchase flag "a" is stored; checked before every load, show and dialog.
     */
    private static boolean isShowads = true;
    /**
     * Placement table, with key 0 as the start placement; null until startMainAds runs, so
     * changeScreen returns early before then.
     */
    private static HashMap<Integer, String[]> listParamAds;

    /**
     * Created on the thread that loads this class; used only to post and cancel the timeout
     * runnable.
     */
    private static Handler handler = new Handler();
    /**
     * The single pending timeout; checkTimeRunning cancels it before posting a new one, so only
     * the latest placement's timeout is pending.
     */
    private static Runnable mRunnable;
    /**
     * The one loading dialog; showDialog replaces it and dismissDialog closes it.
     */
    public static Dialog mDialog;
    private static DismissTask mDismissTask;
    /**
     * Set once init finishes with result 1 while ads are enabled; from then on changeScreen no
     * longer re-arms the start placement.
     */
    private static boolean isDataLoaded = false;
    /**
     * Key of the placement to run at start, taken from entry 0 and set back to null once onFinish
     * launches it.
     */
    private static String param_startapp = null;

    /**
     * Set when the "back_ads_exit" placement loads; this class only ever sets it to true.
     */
    public static boolean isLoadedBackExitAds = false;
    /**
     * Copy of AdCenter.isIron read in onFinish; when true, clear keeps the loaded mark,
     * deleteAdsLoaded empties every loaded key, and loadAds may reload a loaded key.
     */
    private static boolean iron = false;
    /**
     * True between a load and the next dismissal while iron is set; lets loadAds request again.
     */
    private static boolean iron_loaded = false;
    /**
     * Set by the first load, error or open event and never reset here; once true, the timeout
     * runnable does nothing.
     */
    private static boolean isAdLoaded = false;
    /**
     * Pending-run flag and key written by changeScreen and consumed by the next onScreenStart.
     */
    private static boolean isloadAndShowAds = false;
    private static String param_current = "";

    /**
     * Example: started from MainActivity with no purchase and a network, param_startapp becomes
     * "run_app", the dialog opens and init begins; onFinish later runs that placement. With no
     * network nothing runs, not even init.
     */
    public static void startMainAds(Activity activity_, String flurry) {
        Log.d("DualMainAds", "START");

        mCurrentActivity = activity_;

        // ad placement key and the activity class it belongs to
        listParamAds = new HashMap<>();

        listParamAds.put(0, new String[]{"run_app", "com.pelvorix.vbox.main.home.MainActivity"});
        listParamAds.put(2, new String[]{"param_one", "com.pelvorix.vbox.main.home.ListAppActivity"});
        listParamAds.put(3, new String[]{"param_two", "com.pelvorix.vbox.main.home.SettingActivity"});
        listParamAds.put(4, new String[]{"param_three", "com.pelvorix.vbox.main.home.PlugEditActivity"});

        isShowads = !isBuy(activity_, "a");
        // Reset so that changeScreen may re-arm the start placement until this init finishes.
        isDataLoaded = false;
        if (isNetworkAvailable(mCurrentActivity)) {
            if (isShowads) {
                // Filled only when empty, so a key that is already pending is not replaced.
                if (listParamAds.get(0) != null && param_startapp == null)
                    param_startapp = listParamAds.get(0)[0];
                // Entry 0 is put above, so this holds whenever ads are enabled and the dialog
                // opens before init.
                if (param_startapp != null || listParamAds.get(0) != null)
                    showDialog(mCurrentActivity);
            }
            // Runs even when ads are off, so the listener and screen callbacks are still
            // installed.
            funcInitNetwork(activity_, flurry);
        }
    }

    /**
     * Passes the flurry value and 10 to AdCenter.init; any exception is logged and the class stays
     * uninitialised, leaving listParamAds filled but no listener set.
     */
    private static void funcInitNetwork(Activity context, String flurry) {
        try {
            Log.d(TAG, "funcInitNetwork");
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

            AdCenter.init(context, flurry, 10, new RequestListener() {

                @Override
                public void onUpdate(boolean inProgress) {

                }

                @Override
                public void onFinish(int requestResult, String result) {

                    ConfigData.funcQueryFlurry(context);
                    ConfigBanner.funcLoadAds(context);

                    // The listener is set only here, inside onFinish, so this class tracks ad
                    // events only after init completes.
                    AdCenter.setAdListener(new AdsListener() {

                        @Override
                        public void onStartLoad(String param) {
                            Log.e("", "onStartLoad " + param);
                        }

                        @Override
                        public void onError(String param, String resulst) {
                            try {
                                Log.d(TAG, "onError " + param + ": " + resulst);

                                // Set on errors as well, which disarms any pending timeout.
                                isAdLoaded = true;
                                if (param.equals("run_app")) {
                                    UtilsMoreApps.showMoreApp(MainActivity.getMainActivity());
                                }
                                setAdsError(param);
                                if (isAdsShowing(param)) {
                                    clear(param);
                                    dismissDialog();
                                } else if (isAdsLoading(param) && isRunAds(param)) {
                                    clear(param);
                                    dismissDialog();
                                } else if (isAdsLoading(param)) {
                                    deleteAdsLoading(param);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoaded(String param) {
                            Log.d(TAG, "onLoaded  " + param + " run ads=" + isRunAds(param) + " " + isAdsLoading(param));
                            isAdLoaded = true;
                            if (iron)
                                iron_loaded = true;

                            setAdsLoaded(param);
                            deleteAdsLoading(param);
                            if (isRunAds(param) && isShowads) {
                                if (!isAdsLoadAndRun(param))
                                    showAds(mCurrentActivity, param);
                            }
                            if (param.equals("back_ads_exit")) {
                                isLoadedBackExitAds = true;
                            }
                        }

                        @Override
                        public void onDismissed(String param) {
                            Log.d(TAG, "onDismissed  " + param + " ");
                            try {
                                dismissDialog();
                                clear(param);
                                if (iron) {
                                    iron_loaded = false;
                                    deleteAdsLoaded(param);
                                }
                                // Dismissing the start placement is followed by the more-apps
                                // screen on the main activity, the same as an error on it.
                                if (param.equals("run_app")) {
                                    UtilsMoreApps.showMoreApp(MainActivity.getMainActivity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdOpened(String param) {
                            isAdLoaded = true;
                            Log.e("", "onAdOpened " + param);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    dismissDialog();
                                }
                            }, 2000);
                        }

                    });
                    // Read before the start placement runs, so loadAndRunads already sees the iron
                    // mode.
                    iron = AdCenter.isIron(context);
                    if (requestResult == 1 && isShowads) {
                        isDataLoaded = true;
                        boolean isShow = false;
                        if (listParamAds != null && listParamAds.get(0) != null) {
                            // The start placement runs only when the current activity's class name
                            // matches entry 0, compared without case; otherwise the dialog is
                            // closed.
                            String myClassStr = mCurrentActivity.getClass().getName();
                            if (myClassStr.equalsIgnoreCase(listParamAds.get(0)[1]))
                                isShow = true;
                        }
                        if (param_startapp != null && isShow) {
                            loadAndRunads(mCurrentActivity, param_startapp);
                            // Cleared after the launch, so the 15-second timeout in
                            // checkTimeRunning already applied to this key.
                            param_startapp = null;
                        } else {
                            dismissDialog();
                        }
                    } else {
                        dismissDialog();
                    }
                }

                // Tracks the newly created activity and lets changeScreen decide whether it has a
                // placement to run.
                public void onScreenCreated(Object currentActvity) {
                    if (currentActvity instanceof Activity) {
                        mCurrentActivity = (Activity) currentActvity;
                        Log.d(TAG, mCurrentActivity.toString());
                    }
                    changeScreen(currentActvity);
                }

                // Consumes the flag set by changeScreen: loads the key and asks to run it, then
                // clears the flag even if nothing was pending; param_current keeps its last value,
                // but the flag guards it.
                public void onScreenStart(Object currentActivity) {
                    if (currentActivity instanceof Activity) {
                        mCurrentActivity = (Activity) currentActivity;
                    }
                    if (isloadAndShowAds && !param_current.equals("")) {
                        loadAds(mCurrentActivity, param_current);
                        runAds(mCurrentActivity, param_current);
                    }
                    isloadAndShowAds = false;
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "funcInitNetwork" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Finds the table entry whose class name matches the activity, ignoring case, and flags it for
     * the next onScreenStart. Example: ListAppActivity created gives isloadAndShowAds true and
     * param_current "param_one". The transition override runs before any early return.
     */
    public static void changeScreen(Object activity) {
        try {
            if (activity instanceof Activity)
                ((Activity) activity).overridePendingTransition(0, 0);
            String myClassStr = activity.getClass().getName();
            if (listParamAds == null) return;
            if (!isNetworkAvailable(mCurrentActivity)) return;
            Iterator<Map.Entry<Integer, String[]>> it = listParamAds.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, String[]> entry = it.next();
                try {
                    if (myClassStr.equalsIgnoreCase(entry.getValue()[1])) {
                        // For the start entry the flag is set only before init has finished and
                        // only if no start key is pending; in that case param_startapp and
                        // param_current both become "run_app".
                        if (entry.getKey() == 0) {
                            if (isDataLoaded) break;
                            if (param_startapp != null) break;
                            if (param_startapp == null)
                                param_startapp = listParamAds.get(0)[0];
                        }

                        Log.d(TAG, " entry" + entry.getValue()[0] + " ");
                        isloadAndShowAds = true;
                        param_current = entry.getValue()[0];
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the key is already loading, so an earlier request and its timeout stand.
     * Otherwise it opens the dialog, marks the key to run through loadAndShow and starts the
     * timeout; with ads off or no network it resets the key and closes the dialog.
     */
    public static void loadAndRunads(Activity context, String param) {
        mCurrentActivity = context;
        if (isShowads && isNetworkAvailable(context)) {
            if (!isAdsLoading(param)) {
                showDialog(context);
                setRunAds(param);
                setAdsLoadAndRun(param);
                loadAndShowAds(context, param);
                checkTimeRunning(param);
            }
        } else {
            clear(param);
            dismissDialog();
        }
    }

    /**
     * Marks the key loading before calling AdCenter, and skips keys already loaded or loading.
     */
    private static void loadAndShowAds(Activity context, String param) {
        try {
            Log.d(TAG, param + " " + isAdsLoaded(param) + " " + isAdsLoading(param) + " " + isShowads);
            if (!isAdsLoaded(param) && !isAdsLoading(param) && isShowads) {
                setAdsLoading(param);
                AdCenter.loadAndShow(context, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoadAndRun(String param) {
        try {
            if (loadandrunads.indexOf(param) == -1) {
                loadandrunads.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsLoadAndRun(String param) {
        return loadandrunads.indexOf(param) != -1;
    }

    private static void deleteLoadAndRunAds(String param) {
        try {
            int index = loadandrunads.indexOf(param);
            if (index < 0) return;
            loadandrunads.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The run mark is set first in every case. A loaded key is shown now; an errored key is reset,
     * keeping its loaded mark under iron, and the dialog closes; a loading key gets a fresh
     * timeout and the dialog while display waits for onLoaded; anything else is reset, which also
     * removes the run mark just set.
     */
    public static void runAds(Activity context, String param) {
        mCurrentActivity = context;
        setRunAds(param);
        Log.d(TAG, "startMainAds runAds " + isAdsLoaded(param) + " " + isAdsLoading(param) + " " + context.toString());
        if (isAdsLoaded(param) && isShowads && isNetworkAvailable(context)) {
            Log.d(TAG, "startMainAds runAds1 " + isAdsLoaded(param) + " " + isAdsLoading(param) + " " + context.toString());
            showAds(context, param);
            Log.d(TAG, "runAds ok");
        } else {
            if (isAdsError(param)) {
                if (!iron)
                    clear(param);
                dismissDialog();
            } else if (isAdsLoading(param) && isNetworkAvailable(context)) {
                checkTimeRunning(param);
                if (isNetworkAvailable(context) && isShowads) {
                    Log.d(TAG, "loading now");
                    showDialog(context);
                }
            } else {
                clear(param);
                dismissDialog();
            }
        }
    }

    /**
     * Reads a boolean from the private preferences "pref_a", false when absent.
     */
    public static boolean isBuy(Context ac, String id) {
        SharedPreferences pref = ac.getSharedPreferences("pref_a", 0);
        return pref.getBoolean(id, false);
    }

    private static void setBuy(Context ac, String id, boolean b) {
        SharedPreferences pref = ac.getSharedPreferences("pref_a", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(id, b);
        edit.apply();
    }

    /**
     * Only a purchase acts: ad state is cleared, AdCenter ads are disabled and the flag is stored;
     * passing false changes nothing.
     */
    public static void setBilling(Context context, boolean isPurchase) {
        if (isPurchase) {
            // clearAll empties four of the six sets; adsShowed and loadandrunads keep their keys.
            clearAll();
            AdCenter.setEnableAds(false);
            setBuy(context, "a", isPurchase);
        }
    }

    /**
     * False when the service is unavailable, no network is active, or the active one is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**********************
     *Show ADS
     **********************/

    public static void showAds(Activity context, String param) {
        // Shows only a key not already marked showing and only with an activity and ads enabled;
        // otherwise the key is reset and the dialog closed, so a repeat call while showing clears
        // the showing mark.
        Log.d(TAG, "show ads " + param + " " + isAdsShowing(param) + " " + isShowads + " " + (context != null && context.isFinishing()));
        if (!isAdsShowing(param) && context != null && isShowads) {
            Log.d(TAG, "show ads1 " + param);
            AdCenter.showAds(context, param);
            setAdsShowing(param);
        } else {
            clear(param);
            dismissDialog();
        }
    }

    public static void loadAds(Activity context, String param) {
        try {
            Log.d(TAG, "startMainAds loadAds: " + param + " " + isAdsLoaded(param) + " " + isAdsLoading(param) + " " + isShowads + " " + iron);
            // A loaded key is requested again only under iron with iron_loaded set; any key
            // already loading, ads being off, or no network skips the call.
            if ((!isAdsLoaded(param) || (iron && iron_loaded)) && !isAdsLoading(param) && isShowads && isNetworkAvailable(context)) {
                Log.d(TAG, "startMainAds loadAds1: " + param + " " + isAdsLoaded(param) + " " + isAdsLoading(param) + " " + isShowads);
                setAdsLoading(param);
                AdCenter.loadAds(context, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setRunAds(String param) {
        try {
            if (runAds.indexOf(param) == -1) {
                runAds.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoaded(String param) {
        try {
            if (adsLoaded.indexOf(param) == -1) {
                adsLoaded.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsError(String param) {
        try {
            if (adsError.indexOf(param) == -1) {
                adsError.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsShowing(String param) {
        try {
            if (adsShowed.indexOf(param) == -1) {
                adsShowed.append(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoading(String param) {
        if (adsLoading.indexOf(param) == -1) {
            adsLoading.append(param);
        }
    }

    private static boolean isAdsLoaded(String param) {
        return adsLoaded.indexOf(param) != -1;
    }

    private static boolean isAdsError(String param) {
        try {
            return adsError.indexOf(param) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isAdsLoading(String param) {
        return adsLoading.indexOf(param) != -1;
    }

    private static boolean isRunAds(String param) {
        return runAds.indexOf(param) != -1;
    }

    /**
     * Under iron this empties every loaded key, not only param.
     */
    private static void deleteAdsLoaded(String param) {
        try {
            if (iron) {
                adsLoaded.setLength(0);
            } else {
                int index = adsLoaded.indexOf(param);
                if (index < 0) return;
                adsLoaded.delete(index, index + param.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteRunAds(String param) {
        try {
            int index = runAds.indexOf(param);
            if (index < 0) return;
            runAds.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any pending timeout. The default wait is 10000 ms, or 15000 ms for the start key:
     * onFinish calls loadAndRunads before clearing param_startapp, so "run_app" gets 15000 ms.
     */
    private static void checkTimeRunning(final String param) {
        try {
            if (handler != null && mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            int milisecond = 10000;
            if (param_startapp != null && param.equals(param_startapp)) {
                milisecond = 15000;
            }
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Acts only if no load, error or open event has occurred since startup and the
                    // key is still waiting to run or was sent through loadAndShow; "run_app" then
                    // falls back to the more-apps screen.
                    if (mCurrentActivity != null && !isAdLoaded &&
                            ((isRunAds(param) && !isAdsLoaded(param)) || isAdsLoadAndRun(param))) {
                        Log.d(TAG, "Timeout: " + param);
                        if (param.equals("run_app")) {
                            UtilsMoreApps.showMoreApp(mCurrentActivity);
                        }
                        clear(param);
                        dismissDialog();
                    }
                }
            };
            if (handler != null) {
                handler.postDelayed(mRunnable, milisecond);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearAll() {
        try {
            if (adsLoaded != null) adsLoaded.setLength(0);
            if (adsError != null) adsError.setLength(0);
            if (adsLoading != null) adsLoading.setLength(0);
            if (runAds != null) runAds.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the key from all six sets, except that under iron the loaded mark is kept.
     */
    public static void clear(String param) {
        if (!iron)
            deleteAdsLoaded(param);
        deleteAdsError(param);
        deleteAdsLoading(param);
        deleteAdsShowing(param);
        deleteRunAds(param);
        deleteLoadAndRunAds(param);
    }

    private static void deleteAdsShowing(String param) {
        try {
            int index = adsShowed.indexOf(param);
            if (index < 0) return;
            adsShowed.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsError(String param) {
        try {
            int index = adsError.indexOf(param);
            if (index < 0) return;
            adsError.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsLoading(String param) {
        try {
            int index = adsLoading.indexOf(param);
            if (index < 0) return;
            adsLoading.delete(index, index + param.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsShowing(String param) {
        return adsShowed.indexOf(param) != -1;
    }


    /**********************
     *Support
     **********************/
    private static class DismissTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(TAG, "DissmissDialog");
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while the dialog is showing; an earlier pending task is cancelled so a single
     * dismissal is queued.
     */
    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled()) {
                    mDismissTask.cancel(true);
                }
                mDismissTask = null;
            }
            mDismissTask = new DismissTask();

            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Returns without change for a null or finishing activity, a stored purchase, or a dialog
     * already showing for the current activity; otherwise any old dialog is closed and a new one
     * built on this context.
     */
    public static void showDialog(final Activity context) {
        Log.d(TAG, "showDialog 1" + (context != null && context.isFinishing()));
        if (context == null) return;
        try {
            if (context.isFinishing())
                return;

            try {
                if (isBuy(context, "a")) return;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mDialog != null) {
                // A dialog showing on a different activity is closed and rebuilt on the new one,
                // since a dialog belongs to the window it was created for.
                if (mDialog.isShowing() && context.equals(mCurrentActivity)) return;
                mDialog.cancel();
                mDialog.dismiss();
                mDialog = null;
                Log.d(TAG, "showDialog remove");
            }
            Log.d(TAG, "showDialog 2");

            DisplayMetrics displaymetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            mDialog = new Dialog(context);

            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            RelativeLayout rltContent = new RelativeLayout(context);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#EFF0F1"));
            gd.setCornerRadius(10.0f);
            gd.setStroke(2, Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                rltContent.setBackground(gd);

            mDialog.setContentView(rltContent);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            lp.copyFrom(mDialog.getWindow().getAttributes());
            // 99% of the screen, truncated by the cast: 1080 x 2340 pixels gives 1069 x 2316.
            lp.width = (int) (displaymetrics.widthPixels * 0.99);
            lp.height = (int) (displaymetrics.heightPixels * 0.99);

            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout((int) (displaymetrics.widthPixels * 0.99),
                    (int) (displaymetrics.heightPixels * 0.99));

            // 150 x 150 px, centred.
            RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(150, 150);
            lpProgress.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ProgressBar prgbar = new ProgressBar(context);
            // An id is needed so the text's BELOW rule can refer to the progress bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                prgbar.setId(View.generateViewId());
            else
                prgbar.setId(ViewCompat.generateViewId());

            prgbar.setLayoutParams(lpProgress);
            rltContent.addView(prgbar);

            RelativeLayout.LayoutParams lpDes = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpDes.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lpDes.addRule(RelativeLayout.BELOW, prgbar.getId());

            TextView txtDes = new TextView(context);
            txtDes.setText("Ads Loading...");
            txtDes.setTextColor(Color.parseColor("#000000"));
            txtDes.setLayoutParams(lpDes);
            rltContent.addView(txtDes);

            mDialog.setCanceledOnTouchOutside(false);
            // Neither back nor outside taps close it; only dismissDialog or the timer does.
            mDialog.setCancelable(false);

            // Shown on the UI thread; each show starts its own 10-second timer that calls
            // dismissDialog if a dialog exists at its end.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "showDialog 3");
                    mDialog.show();
                    // dismiss the loading dialog after 10 seconds at the latest
                    new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (mDialog != null)
                                dismissDialog();
                        }
                    }.start();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "showDialog: " + e.getMessage());
            e.printStackTrace();
        }
    }



    /*****************
     *Variable Setting
     ******************/

    public static void setDataMoreAppObject(Activity mContext, String value) {
        // Empty and "-1" values are ignored; anything else is stored under DATA_MORE_APP in
        // preferences named after the package, written synchronously by commit.
        if (value.equals("") || value.equals("-1")) {
            Log.e("SampleDevTag", "data more app null");
            return;
        }
        SharedPreferences pref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DATA_MORE_APP", value);
        editor.commit();
    }


    /**
     * Returns the stored value, or an empty string when nothing was saved.
     */
    public static String getDataMoreAppObject(Activity mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString("DATA_MORE_APP", "");
    }

}
