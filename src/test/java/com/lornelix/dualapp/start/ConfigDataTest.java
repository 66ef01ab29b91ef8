/*
 * Robolectric tests of the remote config and what it drives: ConfigData reads the config text that
 * the flurry.config property points to, and the more-apps dialog and card, the rate dialog and the
 * exit dialog then use it. Each test starts with a fresh FlurryConfig and activity and queries the
 * config once in setUp, so the sample data is loaded before any assertion. Tests that swap in
 * their own config text restore the property afterwards, since later tests expect the sample.
 * Dialog counts are compared before and after an action, because setUp's query can already have
 * shown some.
 */
package com.lornelix.dualapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryConfig;
import com.lornelix.dualapp.data.ConfigBanner;
import com.lornelix.dualapp.more.GeneralMoreApp;
import com.lornelix.dualapp.more.MoreAppDialog;
import com.lornelix.dualapp.more.UtilsMoreApps;
import com.lornelix.dualapp.out.OutAppDialog;
import com.lornelix.dualapp.rate.RateAppDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ConfigDataTest {
    /**
     * The property's value when the class loads, the sample config's location; tearDown puts it
     * back after tests that point the property at another file.
     */
    private static final String SAMPLE = System.getProperty("flurry.config");
    private Activity activity;

    @Before
    public void setUp() {
        // AsyncTasks run on the calling thread, so background work the code starts has finished
        // when the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test is a new run of the app: the config service starts again too.
        ReflectionHelpers.setStaticField(FlurryConfig.class, "instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Loads the current config before each test, so the sample's apps, IDs and update list sit
        // in ConfigData's static fields.
        ConfigData.funcQueryFlurry(activity);
    }

    @After
    public void tearDown() {
        // Runs even after a failed test, so a swapped config file never reaches the next one.
        System.setProperty("flurry.config", SAMPLE);
    }

    /**
     * The config text's values are base64, so tests encode their JSON blocks with this before
     * serving them.
     */
    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes());
    }

    /**
     * Counts every MoreAppDialog shown so far in this test.
     */
    private static long moreAppDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof MoreAppDialog).count();
    }

    /**
     * Marks each listed more-app package installed except pkm; with an empty string no listed
     * package matches, so all of them count as installed.
     */
    private void installEveryAppBut(String pkm) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ConfigData.listMAObject.stream().filter(app -> !app.getPkm().equals(pkm)).forEach(app -> {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app.getPkm();
            packages.installPackage(installed);
        });
    }

    /**
     * Finds a TextView by its resource name under root and returns its text; a name with no such
     * view ends in a NullPointerException.
     */
    private static String text(View root, String id) {
        return ((TextView) root.findViewById(FindID.findViewId(root.getContext(), id))).getText().toString();
    }

    @Test
    public void theSampleConfigIsStoredAndReadBack() throws Exception {
        // Runs the app's real start first, so the config and the native ad come through the app's
        // own path before they are checked.
        Activity main = AppRun.start();

        // The sample's first two more-app entries, then each ad ID and network switch stored from
        // it.
        assertEquals("Simple Notes", ConfigData.listMAObject.get(0).getName());
        assertEquals("com.example.weather", ConfigData.listMAObject.get(1).getPkm());
        assertFalse(ConfigData.mListUpdateVersion.isEmpty());
        assertEquals("native-admob-sample", ConfigData.getIdNativeAdMob(main));
        assertEquals("native-fb-sample", ConfigData.getIdNativeFB(main));
        assertEquals("fb", ConfigData.getEnableNativeFAN(main));
        assertEquals("banner-admob-sample", ConfigData.getIdBannerAdMob(main));
        assertEquals("banner-fb-sample", ConfigData.getIdBannerFB(main));
        assertEquals("fb", ConfigData.getEnableBannerFAN(main));
        assertEquals("nb-fb-sample-placement", ConfigData.getIdNativeBannerFB(main));

        // The preload started once the config arrived has delivered a native ad view.
        assertNotNull(ConfigBanner.getNativeAd());
        LinearLayout container = new LinearLayout(main);
        ConfigBanner.initNativeFacebookExitApp(main, container);
        AppRun.idle();
        // The Facebook banner, loaded with type 1, is placed in the container as its one child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void anEmptyBnShowsMoreAppsAtOnce() throws Exception {
        // Config text whose bn key is empty; each query is then expected to show a more-apps
        // dialog.
        AppRun.serve("flurry.config", "bn=\n");
        try {
            ConfigData.funcQueryFlurry(activity);
            // The first query is only a warm-up: counting after it checks that the second query on
            // its own shows exactly one more dialog.
            long shown = moreAppDialogs();

            ConfigData.funcQueryFlurry(activity);
            assertEquals(shown + 1, moreAppDialogs());
        } finally {
            System.setProperty("flurry.config", SAMPLE);
            // Fetching the sample again puts the config service back on it, even when an assertion
            // above failed.
            FlurryConfig.getInstance().fetchConfig();
        }
    }

    @Test
    public void aFetchErrorShowsMoreAppsOnce() {
        long shown = moreAppDialogs();
        // A path that does not exist makes the fetch fail.
        System.setProperty("flurry.config", "/nonexistent/flurry.properties");

        ConfigData.funcQueryFlurry(activity);

        // A failed fetch still shows the more-apps dialog, exactly once.
        assertEquals(shown + 1, moreAppDialogs());
    }

    @Test
    public void malformedJsonInOneBlockSkipsOnlyThatBlock() throws Exception {
        // Sizes before the query: the cut-off update block must leave the update list as it is.
        int updates = ConfigData.mListUpdateVersion.size();
        int apps = ConfigData.listMAObject.size();
        String app = "{\"pkm\":\"com.example.chess\",\"icon\":\"i\",\"des\":\"d\",\"cover\":\"c\",\"title\":\"Chess\","
                + "\"priority\":\"3\",\"numberRate\":\"4.0\",\"totalDownload\":\"10K+\"}";
        // The same app with a non-numeric priority; of the two entries the test expects only one
        // to be added.
        String unranked = app.replace("\"3\"", "\"high\"");
        // update holds cut-off JSON, ma two apps and nb well-formed JSON, so each block's parsing
        // is checked apart from the others.
        AppRun.serve("flurry.config", "bn=MQ==\nupdate=" + base64("{\"title\":") + "\nma=" + base64("{\"apps\":[" + app + "," + unranked + "]}")
                + "\nnb=" + base64("{\"id\":\"nb-second\"}") + "\n");

        ConfigData.funcQueryFlurry(activity);

        assertEquals(updates, ConfigData.mListUpdateVersion.size());
        assertEquals(apps + 1, ConfigData.listMAObject.size());
        // A block after the broken one still parses: nb's id is stored.
        assertEquals("nb-second", ConfigData.getIdNativeBannerFB(activity));
    }

    @Test
    public void moreAppDialogShowsThePickedAppThatIsNotInstalledAndInstallOpensItsStorePage() throws Exception {
        // Leaves com.example.weather as the only listed app not installed, so it is the one a
        // dialog can show.
        installEveryAppBut("com.example.weather");
        long shown = moreAppDialogs();
        // A call that picks an installed app shows no dialog, so calls repeat, up to 100 of them,
        // until one shows a dialog.
        for (int tries = 0; tries < 100 && moreAppDialogs() == shown; tries++) {
            UtilsMoreApps.showMoreApp(activity);
        }
        MoreAppDialog dialog = UtilsMoreApps.mMoreAppDialog;
        View root = dialog.getWindow().getDecorView();
        assertEquals("Weather Now", text(root, "txt_title_app"));
        assertEquals("Hourly forecasts and rain alerts for your city.", text(root, "txt_shortdes_app"));
        assertEquals("4.3", text(root, "tv_number_rating"));
        assertEquals("500K+", text(root, "tv_install_app"));
        ImageView icon = root.findViewById(FindID.findViewId(activity, "icon_ads"));
        ImageView cover = root.findViewById(FindID.findViewId(activity, "imv_cover"));
        // The images arrive asynchronously: the loop sleeps 20 ms and drains the main looper, up
        // to 100 times, about two seconds, until both have drawables.
        for (int wait = 0; wait < 100 && (icon.getDrawable() == null || cover.getDrawable() == null); wait++) {
            Thread.sleep(20);
            AppRun.idle();
        }
        assertNotNull(icon.getDrawable());
        assertNotNull(cover.getDrawable());
        // Showing the dialog logs one event to each analytics service, with the parameter
        // moreapp@admob set to More App.
        assertTrue(AppRun.logged("FirebaseAnalytics", "Show More App Bundle[{moreapp@admob=More App}]"));
        assertTrue(AppRun.logged("FlurryAgent", "Show More App {moreapp@admob=More App}"));

        root.findViewById(FindID.findViewId(activity, "btn_ad_call_to_action")).performClick();
        // Install opens the app's market page and closes the dialog.
        assertEquals("market://details?id=com.example.weather", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInstalledPickShowsTheButtonAdInstead() {
        installEveryAppBut("");
        long shown = moreAppDialogs();

        UtilsMoreApps.showMoreApp(activity);

        // With every listed app installed no more-apps dialog opens; the call loads a button ad
        // and logs a full-screen ads event instead.
        assertEquals(shown, moreAppDialogs());
        assertTrue(AppRun.logged("AdCenter", "load btn_ads"));
        assertTrue(AppRun.logged("FlurryAgent", "Show Ads Full {FullScreen@admob=FullAds}"));
    }

    @Test
    public void generalMoreAppFillsTheCardInAnActivityOrInAView() {
        // The dialog layout becomes the activity's content so showMoreAppBottom finds its views in
        // the window; the second half fills a detached inflated view instead.
        activity.setContentView(FindID.getIdLayout(activity, "dialog_more_apps"));
        GeneralMoreApp.showMoreAppBottom(activity);
        View card = activity.getWindow().getDecorView();
        // Both ways fill the card from the first sample app, whose install button opens its market
        // page.
        assertEquals("Simple Notes", text(card, "txt_title_app"));
        assertEquals("Install", text(card, "btn_ad_call_to_action"));
        card.findViewById(FindID.findViewId(activity, "btn_ad_call_to_action")).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());

        View view = LayoutInflater.from(activity).inflate(FindID.getIdLayout(activity, "dialog_more_apps"), null);
        GeneralMoreApp.showMoreAppDialog(activity, view);
        assertEquals("1M+", text(view, "tv_install_app"));
    }

    @Test
    public void rateDialogSendsLowStarsToFeedbackAndTheRestToTheStore() {
        // choices and opens run in parallel: clicking choices[i] must open opens[i], where SENDTO
        // means the feedback email, a market URI the store page, and null nothing at all.
        String[] choices = {"img_one", "img_two", "img_three", "img_four", "img_five", "tv_submit_dialog",
                "img_dismiss_dialog_rate_app", "tv_cancel_dialog"};
        String[] opens = {Intent.ACTION_SENDTO, Intent.ACTION_SENDTO, Intent.ACTION_SENDTO, "market://details?id=com.pelvorix.vbox.main",
                "market://details?id=com.pelvorix.vbox.main", "market://details?id=com.pelvorix.vbox.main", null, null};
        for (int i = 0; i < choices.length; i++) {
            // A new dialog each round, since every click is expected to close it.
            RateAppDialog dialog = new RateAppDialog(activity);
            dialog.show();
            dialog.findViewById(FindID.findViewId(activity, choices[i])).performClick();

            assertFalse(choices[i], dialog.isShowing());
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // Email intents are compared by their action, any other by its data URI.
            assertEquals(choices[i], opens[i], opened == null ? null
                    : Intent.ACTION_SENDTO.equals(opened.getAction()) ? opened.getAction() : opened.getDataString());
        }
    }

    @Test
    public void exitDialogShowsTheNativeAdOnlineAndExitPreloadsItAndFinishes() throws Exception {
        // Started through the app's own path so a native ad is already held for the exit dialog.
        Activity main = AppRun.start();
        View before = ConfigBanner.getNativeAd();
        OutAppDialog dialog = new OutAppDialog(main);
        dialog.show();
        LinearLayout container = dialog.findViewById(FindID.findViewId(main, "ln_native"));
        assertEquals(View.VISIBLE, container.getVisibility());
        // Online, the dialog puts the held native view itself into ln_native as its first child.
        assertEquals(before, container.getChildAt(0));

        // Cancel only closes the dialog; showing it again then checks the exit button.
        dialog.findViewById(FindID.findViewId(main, "btn_cancel_exit_dialog")).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(FindID.findViewId(main, "btn_exit_dialog")).performClick();
        AppRun.idle();
        assertTrue(main.isFinishing());
        // After exit and an idle a different native view is held, so exit reloaded the ad.
        assertNotSame(before, ConfigBanner.getNativeAd());

        // Clearing the active network makes the next dialog behave as offline, hiding ln_native
        // with GONE.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OutAppDialog offline = new OutAppDialog(activity);
        offline.show();
        assertEquals(View.GONE, offline.findViewById(FindID.findViewId(activity, "ln_native")).getVisibility());
    }
}
