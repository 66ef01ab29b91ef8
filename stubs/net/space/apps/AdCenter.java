// Stand-in for the AdCenter ad mediation SDK, which can't be had here. Its "server" is the JSON file
// named by the system property adcenter.config (sample: stubs/adcenter-config.json):
// {"iron": bool, "fill": [placements it fills], "ids": {format: {placement: {"ads": [...]}}},
// "delay_ms": how long a load takes}. Answers come later on the main thread, as a network's would.
// An ad shows only once it is loaded, once, and only while ads are enabled.
package net.space.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public final class AdCenter {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static JSONObject config = new JSONObject();
    private static RequestListener requestListener;
    private static AdsListener adsListener;
    private static Application registeredOn;
    private static boolean enabled = true;
    private static final Set<String> loaded = new HashSet<>();

    private static final Application.ActivityLifecycleCallbacks screens = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            requestListener.onScreenCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            requestListener.onScreenStart(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void init(Context context, String key, int timeout, RequestListener listener) {
        requestListener = listener;
        Application application = (Application) context.getApplicationContext();
        if (application != registeredOn) {
            registeredOn = application;
            application.registerActivityLifecycleCallbacks(screens);
        }
        String body;
        try {
            body = new String(Files.readAllBytes(Paths.get(System.getProperty("adcenter.config", ""))), StandardCharsets.UTF_8);
            config = new JSONObject(body);
        } catch (IOException | JSONException e) {
            body = null;
            config = new JSONObject();
        }
        final int result = body != null ? 1 : 0;
        final String answer = body;
        main.post(() -> listener.onFinish(result, answer));
    }

    public static String getID(String format, String placement, Context context) {
        JSONObject ids = config.optJSONObject("ids");
        JSONObject forFormat = ids != null ? ids.optJSONObject(format) : null;
        JSONObject forPlacement = forFormat != null ? forFormat.optJSONObject(placement) : null;
        return forPlacement != null ? forPlacement.toString() : "";
    }

    public static boolean isIron(Context context) {
        return config.optBoolean("iron");
    }

    public static void setAdListener(AdsListener listener) {
        adsListener = listener;
    }

    public static void setEnableAds(boolean enable) {
        enabled = enable;
    }

    public static void loadAds(Activity activity, String placement) {
        load(placement, false);
    }

    public static void showAds(Activity activity, String placement) {
        Log.i("AdCenter", "show " + placement);
        main.post(() -> {
            if (adsListener == null) {
                return;
            }
            if (!enabled || !loaded.remove(placement)) {
                adsListener.onError(placement, enabled ? "not loaded" : "ads disabled");
                return;
            }
            adsListener.onAdOpened(placement);
            adsListener.onDismissed(placement);
        });
    }

    public static void loadAndShow(Activity activity, String placement) {
        load(placement, true);
    }

    private static void load(String placement, boolean show) {
        Log.i("AdCenter", "load " + placement);
        if (adsListener != null) {
            adsListener.onStartLoad(placement);
        }
        main.postDelayed(() -> {
            if (adsListener == null) {
                return;
            }
            if (!enabled || !fills(placement)) {
                adsListener.onError(placement, enabled ? "no fill" : "ads disabled");
                return;
            }
            loaded.add(placement);
            adsListener.onLoaded(placement);
            if (show) {
                showAds(null, placement);
            }
        }, config.optLong("delay_ms"));
    }

    private static boolean fills(String placement) {
        JSONArray fill = config.optJSONArray("fill");
        for (int i = 0; fill != null && i < fill.length(); i++) {
            if (placement.equals(fill.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
