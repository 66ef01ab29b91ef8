package net.fenrolia.space.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import net.fenrolia.space.model.AdInfo;

/**
 * The library's public calls: each creates an ad, hands its listener to the ad's SDK, and reports
 * through the AdCallback. Mode (or type) 1 places a banner in the container; 0 only reports it.
 */
public class AdHost {
    /**
     * When set, a banner placed in its container (mode 1) also reaches the callback.
     */
    public static boolean reuseView = false;

    IronSourceBannerLayout bannerView;
    private InterstitialAd interstitialAd;

    /**
     * Starts the ad SDK and sets the advertiser ID as the user ID of IronSource and Firebase.
     */
    public void init(Activity activity) {
        MobileAds.initialize(activity, new InitCompleteListener(this));
        new AdvertiserIdThread(activity).start();
    }

    public void loadAdMobBanner(Activity activity, AdInfo info, int mode, ViewGroup container, AdCallback callback) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(info.getId());
        adView.setAdListener(new BannerAdListener(this, activity, mode, container, adView, callback, info.getId(), info));
        adView.getVideoController().setVideoLifecycleCallbacks(new VideoEventListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadFacebookBanner(Activity activity, AdInfo info, int type, ViewGroup container, AdCallback callback) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, info.getId());
        adView.setAdListener(new FacebookBannerListener(this, activity, callback, info, type, container, adView, info.getPlacement()));
        adView.loadAd();
    }

    public void loadIronSourceBanner(Activity activity, String placement, int type, ViewGroup container, AdCallback callback) {
        bannerView = IronSource.createBanner(activity);
        bannerView.setBannerListener(new IronSourceBannerListener(this, type, container, callback, placement, activity));
        IronSource.loadBanner(bannerView, placement);
    }

    /**
     * Loads an interstitial; mode 1 shows it as soon as it has loaded, otherwise show() does.
     */
    public void loadInterstitial(Activity activity, String adUnitId, int mode, AdCallback callback) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener(this, activity, callback, mode));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the host's interstitial if it has loaded.
     */
    public static void show(AdHost host, Activity activity) {
        if (host.interstitialAd != null && host.interstitialAd.isLoaded()) {
            host.interstitialAd.show(activity);
        }
    }

    /**
     * Loads a native ad; the callback gets its view with type 1, or its failure with type 1.
     */
    public void loadNative(Activity activity, String adUnitId, AdCallback callback) {
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    NativeAdView view = new NativeAdView(activity);
                    view.setNativeAd(nativeAd);
                    if (null != callback) {
                        callback.onLoaded(adUnitId, view, 1);
                    }
                })
                .withAdListener(new ErrorAdListener(this, activity, callback, adUnitId))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
