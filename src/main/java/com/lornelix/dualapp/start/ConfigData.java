/*
 * Fetches remote configuration through Flurry and turns its encoded JSON values into in-memory
 * lists of update and promoted-app entries. It also stores ad unit ids and flags in a private
 * SharedPreferences file named after the package. funcQueryFlurry starts the flow: with an empty
 * "bn" value it goes straight to the more-apps screen, otherwise it registers a listener and
 * fetches, and a successful activation runs initData. The public getters expose the stored values:
 * ids default to an empty string, back counters to 1 and the FAN flags to "1".
 */
package com.lornelix.dualapp.start;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.lornelix.dualapp.data.SecurityApps;
import com.lornelix.dualapp.more.MoreAppModel;
import com.lornelix.dualapp.more.UtilsMoreApps;
import com.lornelix.dualapp.ua.UpdatedObject;

import java.util.ArrayList;

import net.space.apps.AdCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigData {

    public static String TAG = ConfigData.class.getName();
    /**
     * Filled by initData from the "ma" value. initData only appends, so each further successful
     * activation adds more entries.
     */
    public static ArrayList<MoreAppModel> listMAObject = new ArrayList<>();
    /**
     * Gains at most one entry per initData run, parsed from the "update" value.
     */
    public static ArrayList<UpdatedObject> mListUpdateVersion = new ArrayList<>();

    private static final String NUMBER_BACK_APP = "NUMBER_BACK_APP";
    private static final String NUMBER_BACK_FILE = "NUMBER_BACK_FILE";
    private static final String CHECK_FB = "CHECK_FB";
    private static final String ID_BANNER_ADMOB = "ID_BANNER_ADMOB";
    private static final String ID_BANNER_FB = "ID_BANNER_FB";
    /**
     * This key text is what is written to disk. Changing it would leave previously saved native
     * ids unreadable under the new key.
     */
    private static final String ID_NATIVE_FB = "ID_NATIV E_FB";
    private static final String ID_NATIVE_ADMOB = "ID_NATIVE_ADS";
    private static final String TYPE_FAN_BANNER = "TYPE_FAN_BANNER";
    private static final String TYPE_FAN_NATIVE = "TYPE_FAN_NATIVE";
    private static final String ID_NATIVE_BANNER_ADMOB = "ID_NATIVE_BANNER_ADMOB";
    private static final String ID_NATIVE_BANNER_FB = "ID_NATIVE_BANNER_FB";
    /**
     * Static guards that let onActivateComplete and onFetchError act only once after
     * funcQueryFlurry resets them.
     */
    private static boolean isCheckQuery = false;
    private static boolean isCheckChangeScreen = false;

    static void funcQueryFlurry(final Activity activity) {
        try {
            // Reset before registering. Otherwise the guards from a previous run would leave the
            // new callbacks inert.
            isCheckQuery = false;
            isCheckChangeScreen = false;
            final FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
            // An empty "bn" value skips the fetch entirely and shows the more-apps screen at once;
            // nothing is parsed or stored on this path.
            if (mFlurryConfig.getString("bn", "").equals("")) {
                UtilsMoreApps.showMoreApp(activity);
                Log.e(TAG, "funcQueryFlurry_111111: " + mFlurryConfig.getString("bn", ""));
            } else {
                Log.e(TAG, "funcQueryFlurry_2222222: " + mFlurryConfig.getString("bn", ""));
                // The listener is anonymous, so only its own callbacks can unregister it, each
                // passing this.
                mFlurryConfig.registerListener(new FlurryConfigListener() {

                    @Override
                    public void onFetchSuccess() {

                        // Activation is what fires onActivateComplete, where the data is read. The
                        // listener therefore stays registered here.
                        mFlurryConfig.activateConfig();
                        Log.e("TAGGGGG", "onFetchSuccess");
                    }

                    @Override
                    public void onFetchNoChange() {
                        // No change means activateConfig is not called, so neither initData nor
                        // the more-apps fallback runs on this path.
                        mFlurryConfig.unregisterListener(this);
                    }

                    @Override
                    public void onFetchError(boolean b) {
                        Log.e("TAGGGGG", "onFetchError");
                        // The first fetch error shows the more-apps screen as a fallback and
                        // unregisters; the guard blocks any later repeat.
                        if (!isCheckChangeScreen) {
                            isCheckChangeScreen = true;
                            UtilsMoreApps.showMoreApp(activity);
                            mFlurryConfig.unregisterListener(this);
                        }
                    }

                    @Override
                    public void onActivateComplete(boolean b) {
                        Log.e("TAGGGGG", "onActivateComplete");
                        // Keeps initData to one run per funcQueryFlurry call, even if activation
                        // completes more than once.
                        if (!isCheckQuery) {
                            initData(mFlurryConfig, activity);
                            isCheckQuery = true;
                            mFlurryConfig.unregisterListener(this);
                        }
                    }
                });
                mFlurryConfig.fetchConfig();
            }
        } catch (Exception e) {
            Log.e("TAGGGGG", "Exception__total: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Five independent sections, each in its own try, so a malformed value in one does not stop
     * the others from running.
     */
    private static void initData(FlurryConfig mFlurryConfig, Activity activity) {
        try {
            String strQueryUpdateFlurry = mFlurryConfig.getString("update", "");
            String strDecodeUpdateFlurry = SecurityApps.decode(strQueryUpdateFlurry);
            // Every field is required. A missing key throws JSONException before add, so nothing
            // is appended for a partial object.
            JSONObject jsonObject = new JSONObject(strDecodeUpdateFlurry);
            UpdatedObject updateAppObject = new UpdatedObject();
            updateAppObject.setTitle(jsonObject.getString("title"));
            updateAppObject.setDes(jsonObject.getString("des"));
            updateAppObject.setStatus(jsonObject.getInt("status"));
            updateAppObject.setUrl(jsonObject.getString("url"));
            updateAppObject.setForce(jsonObject.getBoolean("force"));
            updateAppObject.setVersionCode(jsonObject.getInt("version_code"));
            mListUpdateVersion.add(updateAppObject);
        } catch (JSONException e) {
            Log.e(TAG, "initData_Update: " + e.getMessage());
            e.printStackTrace();
        }
        try {
            String strQueryFlurry = mFlurryConfig.getString("ma", "-1");
            String strDecodeFlurry = SecurityApps.decode(strQueryFlurry);
            JSONObject object = new JSONObject(strDecodeFlurry);
            JSONArray jsArray = object.getJSONArray("apps");
            // Entries are added one at a time, so a failure partway keeps the earlier ones. For
            // example, with five apps and a bad third entry, listMAObject gains two.
            int size = jsArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject mObject = jsArray.getJSONObject(i);
                // "priority" is read as a string and parsed. A non-numeric value throws
                // NumberFormatException, which the catch below takes like a JSON error.
                MoreAppModel MoreAppObject = new MoreAppModel(mObject.getString("pkm"), mObject.getString("icon"), mObject.getString("des"),
                        mObject.getString("cover"), mObject.getString("title"), Integer.parseInt(mObject.getString("priority")), mObject.getString("numberRate"), mObject.getString("totalDownload"));
                listMAObject.add(MoreAppObject);
            }

        } catch (JSONException | NumberFormatException e) {
            Log.e(TAG, "initData_MoreAppObject: " + e.getMessage());
            e.printStackTrace();
        }
        try {
            // AdCenter supplies a JSON string with an "ads" array, and each entry's "type" picks
            // where it goes. "fb" saves the id and sets the native FAN flag, "admob" saves the
            // AdMob id, and any other type is ignored. A later entry of the same type overwrites
            // the earlier one.
            String nativeId = AdCenter.getID("Native", "run_app", activity);
            JSONObject jsonGetIDNative;
            JSONArray jsonNative = new JSONObject(nativeId).getJSONArray("ads");
            for (int j = 0; j < jsonNative.length(); j++) {
                jsonGetIDNative = jsonNative.getJSONObject(j);
                if (jsonGetIDNative.getString("type").equals("fb")) {
                    setIdNativeFacebook(activity,jsonGetIDNative.getString("id"));
                    // The flag stores the type text itself, so after an "fb" entry
                    // getEnableNativeFAN returns "fb" instead of its default "1".
                    setEnableNativeFAN(activity,jsonGetIDNative.getString("type"));
                } else if (jsonGetIDNative.getString("type").equals("admob")) {
                    setIdNativeAdMob(activity,jsonGetIDNative.getString("id"));
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, "initData_nativeId: " + e.getMessage());
            e.printStackTrace();
        }
        try {
            // Same handling as the native block, applied to banner ids and the banner FAN flag.
            String bannerId = AdCenter.getID("Banner", "run_app", activity);
            JSONObject jsonGetIDBanner;
            JSONArray jsonBanner = new JSONObject(bannerId).getJSONArray("ads");
            for (int j = 0; j < jsonBanner.length(); j++) {
                jsonGetIDBanner = jsonBanner.getJSONObject(j);
                if (jsonGetIDBanner.getString("type").equals("fb")) {
                    setIdBannerFacebook(activity,jsonGetIDBanner.getString("id"));
                   setEnableBannerFAN(activity,jsonGetIDBanner.getString("type"));
                } else if (jsonGetIDBanner.getString("type").equals("admob")) {
                    setIdBannerAdMob(activity,jsonGetIDBanner.getString("id"));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "initData_bannerId: " + e.getMessage());
            e.printStackTrace();
        }
        try {
            // Only the "id" field of the decoded object is read, and it is stored as the Facebook
            // native banner id.
            String strDecodeNB = SecurityApps.decode(mFlurryConfig.getString("nb", "1"));
            JSONObject jONB = new JSONObject(strDecodeNB);
            setIdNativeBannerFacebook(activity, jONB.getString("id"));
            Log.e("TAGGGGG", "jONB: " + jONB.getString("id"));
        } catch (JSONException e) {
            Log.e(TAG, "initData_NativeBanner: " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Each setter opens the package-named preferences file and calls apply(). apply() updates
     * memory at once and writes to disk in the background, so a following getter already sees the
     * new value.
     */
    private static void setIdBannerFacebook(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ID_BANNER_FB, idAds);
        edit.apply();
    }

    private static void setIdNativeFacebook(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ID_NATIVE_FB, idAds);
        edit.apply();
    }

    private static void setIdNativeBannerFacebook(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ID_NATIVE_BANNER_FB, idAds);
        edit.apply();
    }
    private static void setIdNativeBannerAdMob(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ID_NATIVE_BANNER_ADMOB, idAds);
        edit.apply();
    }

    private static void setEnableFB(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(CHECK_FB, idAds);
        edit.apply();
    }

    private static void setIdNativeAdMob(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ID_NATIVE_ADMOB, idAds);
        edit.apply();
    }
    private static void setIdBannerAdMob(Activity activity,String idAds) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ID_BANNER_ADMOB, idAds);
        edit.apply();
    }
    /**
     * The id getters return an empty string when nothing has been stored yet, so callers should
     * treat "" as no id.
     */
    public static String getIdBannerFB(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(ID_BANNER_FB, "");
    }

    public static String getIdNativeFB(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(ID_NATIVE_FB, "");
    }
    public static String getIdNativeBannerFB(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(ID_NATIVE_BANNER_FB, "");
    }
    public static String getIdNativeBannerAdMob(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(ID_NATIVE_BANNER_ADMOB, "");
    }

    public static String getEnableFB(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(CHECK_FB, "");
    }

    public static String getIdBannerAdMob(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(ID_BANNER_ADMOB, "");
    }
    public static String getIdNativeAdMob(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(ID_NATIVE_ADMOB, "");
    }
    /**
     * The back counters default to 1 when unset. The value is stored as given, with no range
     * check.
     */
    public static void setNumberBackApp(Activity activity,int numberBack) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(NUMBER_BACK_APP, numberBack);
        edit.apply();
    }

    public static int getNumberBackApp(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt(NUMBER_BACK_APP, 1);
    }
    public static void setNumberBackFile(Activity activity,int numberBack) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(NUMBER_BACK_FILE, numberBack);
        edit.apply();
    }

    public static int getNumberBackFile(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt(NUMBER_BACK_FILE, 1);
    }
    /**
     * Stores whatever text it receives. initData passes the ad type, and the getter falls back to
     * "1" when nothing is set.
     */
    public static void setEnableBannerFAN(Activity activity,String isCheck) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(TYPE_FAN_BANNER, isCheck);
        edit.apply();
    }


    public static String getEnableBannerFAN(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(TYPE_FAN_BANNER, "1");
    }
    public static void setEnableNativeFAN(Activity activity,String isCheck) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(TYPE_FAN_NATIVE, isCheck);
        edit.apply();
    }
    public static String getEnableNativeFAN(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(TYPE_FAN_NATIVE, "1");
    }
}
