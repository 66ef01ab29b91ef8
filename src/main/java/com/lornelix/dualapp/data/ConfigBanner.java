package com.lornelix.dualapp.data;

import android.app.Activity;
import android.view.ViewGroup;

import com.lornelix.dualapp.start.ConfigData;

import net.fenrolia.space.ads.AdCallback;
import net.fenrolia.space.ads.AdHost;
import net.fenrolia.space.model.AdInfo;

/**
 * The dualapp screens' native ads, loaded through the ads library with the IDs that ConfigData
 * stored.
 */
public class ConfigBanner {
    private static final AdHost adHost = new AdHost();
    private static ViewGroup nativeAd;

    /**
     * Starts the ads library and preloads the native ad. Called once the ad config has arrived.
     */
    public static void funcLoadAds(Activity activity) {
        adHost.init(activity);
        loadAdNative(activity, false);
    }

    /**
     * Loads the native ad with ConfigData's native ID; unless reload is set, only while none is
     * held.
     */
    public static void loadAdNative(Activity activity, boolean reload) {
        if (nativeAd != null && !reload) {
            return;
        }
        adHost.loadNative(activity, ConfigData.getIdNativeAdMob(activity), new AdCallback() {
            @Override
            public void onClosed() {
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onLoaded(String id, ViewGroup view, int type) {
                nativeAd = view;
            }

            @Override
            public void onOpened() {
            }

            @Override
            public void onLoadFailed(String id, int type) {
            }
        });
    }

    /**
     * The loaded native ad's view, or null.
     */
    public static ViewGroup getNativeAd() {
        return nativeAd;
    }

    public static void initNative(Activity activity, ViewGroup container) {
        if (nativeAd.getParent() != null) {
            ((ViewGroup) nativeAd.getParent()).removeView(nativeAd);
        }
        container.removeAllViews();
        container.addView(nativeAd);
    }

    /**
     * Loads the Facebook native banner with ConfigData's native-banner ID straight into the
     * container.
     */
    public static void initNativeFacebookExitApp(Activity activity, ViewGroup container) {
        adHost.loadFacebookBanner(activity, new AdInfo(ConfigData.getIdNativeBannerFB(activity), "exit_app"), 1, container, null);
    }
}
