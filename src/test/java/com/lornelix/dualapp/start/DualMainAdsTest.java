/*
 * Exercises DualMainAds' start ad and its placements under Robolectric. Each test serves a JSON ad
 * config that lists which placements fill, and optionally turns on "iron" mode. It then starts the
 * main ads and drives loads, runs and shows. Results are read from "AdCenter" log lines counted by
 * exact message, from the static loading dialog, and from the dialogs Robolectric saw shown. Tests
 * that turn ads off turn them back on in finally, because that switch is static and would outlast
 * the test.
 */
package com.lornelix.dualapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.view.View;

import com.lornelix.dualapp.more.MoreAppDialog;
import com.lornelix.dualapp.more.UtilsMoreApps;

import net.space.apps.AdCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DualMainAdsTest {
    /**
     * Read once when the class loads, so tearDown can put back the config the run was launched
     * with after a test has served its own.
     */
    private static final String SAMPLE = System.getProperty("adcenter.config");
    private Activity activity;

    @Before
    public void setUp() {
        // Runs each AsyncTask's background work inline on the calling thread instead of on a
        // thread pool, so no ad work is still running on another thread when assertions are made.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // AppRun.serve is given this same key, so restoring it keeps a config served in one test
        // from carrying into the next.
        System.setProperty("adcenter.config", SAMPLE);
    }

    /**
     * Idles after startMainAds so the start ad's pending work is done before the test makes its
     * own calls.
     */
    private void startWith(String adConfig) throws Exception {
        AppRun.serve("adcenter.config", adConfig);
        DualMainAds.startMainAds(activity, "key");
        AppRun.idle();
    }

    /**
     * Counts only exact matches under the "AdCenter" tag: "show p_loaded" counts, "show p_loaded2"
     * does not. Robolectric clears ShadowLog between tests, so each count covers the current test
     * alone.
     */
    private static long count(String message) {
        return ShadowLog.getLogsForTag("AdCenter").stream().filter(log -> message.equals(log.msg)).count();
    }

    @Test
    public void openingTheMainScreenShowsTheStartAdThenMoreApps() throws Exception {
        Activity main = AppRun.start();

        // The loading dialog must have been shown at some point, even though it is closed again by
        // the time AppRun.start returns.
        assertTrue(ShadowDialog.getShownDialogs().contains(DualMainAds.mDialog));
        ArrayList<View> texts = new ArrayList<>();
        DualMainAds.mDialog.getWindow().getDecorView().findViewsWithText(texts, "Ads Loading...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        assertFalse(DualMainAds.mDialog.isShowing());
        // "run_app" is the start ad's placement, and it must be shown exactly once.
        assertEquals(1, count("show run_app"));
        assertTrue(UtilsMoreApps.mMoreAppDialog.isShowing());
        // A dialog's context is a theme wrapper around the activity it was built with, so
        // unwrapping it proves More apps was opened over the main screen.
        assertSame(main, ((ContextWrapper) UtilsMoreApps.mMoreAppDialog.getContext()).getBaseContext());
    }

    @Test
    public void anErrorForTheStartAdClosesTheDialogAndShowsMoreApps() throws Exception {
        // An empty fill list lets no placement load, so the start ad ends in an error.
        AppRun.serve("adcenter.config", "{\"fill\": []}");
        Activity main = AppRun.start();

        assertFalse(DualMainAds.mDialog.isShowing());
        assertEquals(0, count("show run_app"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppDialog);
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void aPreloadedAdShowsOnlyWhenRun() throws Exception {
        startWith("{\"fill\": [\"p_loaded\"]}");
        DualMainAds.loadAds(activity, "p_loaded");
        AppRun.idle();
        // Loading alone must not show the ad.
        assertEquals(0, count("show p_loaded"));

        DualMainAds.runAds(activity, "p_loaded");
        // No idle here: running an ad that is already loaded shows it at once.
        assertEquals(1, count("show p_loaded"));
    }

    @Test
    public void runningWhileLoadingKeepsTheDialogUntilTheAdShows() throws Exception {
        startWith("{\"fill\": [\"p_waiting\"]}");
        DualMainAds.loadAds(activity, "p_waiting");
        DualMainAds.runAds(activity, "p_waiting");
        // The ad is run before its load has finished, so the loading dialog stays up waiting for
        // it.
        assertTrue(DualMainAds.mDialog.isShowing());

        AppRun.idle();
        assertEquals(1, count("show p_waiting"));
        assertFalse(DualMainAds.mDialog.isShowing());
    }

    @Test
    public void loadAndRunIsAskedOnceWhileLoadingAndAShowingAdIsNotShownAgain() throws Exception {
        startWith("{\"fill\": [\"p_twice\", \"p_shown\"]}");
        DualMainAds.loadAndRunads(activity, "p_twice");
        DualMainAds.loadAndRunads(activity, "p_twice");
        AppRun.idle();
        // The second call comes while the first load is still pending, with no idle between them,
        // so it must not start another load.
        assertEquals(1, count("load p_twice"));
        assertEquals(1, count("show p_twice"));

        DualMainAds.showAds(activity, "p_shown");
        DualMainAds.showAds(activity, "p_shown");
        // The second showAds comes while the first ad is still showing, so only one show is
        // logged.
        assertEquals(1, count("show p_shown"));
    }

    @Test
    public void anAdThatIsNotLoadedOrTurnedOffEndsInAnErrorAndClosesTheDialog() throws Exception {
        startWith("{\"fill\": [\"p_off\"]}");
        DualMainAds.loadAds(activity, "p_off");
        AppRun.idle();
        try {
            DualMainAds.showDialog(activity);
            // p_not_loaded is neither in the fill list nor loaded, yet the error path must still
            // close the dialog opened just before.
            DualMainAds.showAds(activity, "p_not_loaded");
            AppRun.idle();
            assertFalse(DualMainAds.mDialog.isShowing());
            assertTrue(AppRun.logged("ScannerMainAds", "onError p_not_loaded: not loaded"));

            DualMainAds.showDialog(activity);
            // Setting billing turns ads off, so even the loaded p_off now ends in "ads disabled"
            // instead of showing.
            DualMainAds.setBilling(activity, true);
            DualMainAds.showAds(activity, "p_off");
            AppRun.idle();
            assertFalse(DualMainAds.mDialog.isShowing());
            assertTrue(AppRun.logged("ScannerMainAds", "onError p_off: ads disabled"));
            // Checks every tag, not just one: neither error case may have reached an opened ad.
            assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("onAdOpened")));
        } finally {
            // setBilling turns AdCenter's ads off statically; re-enabling them here, even when an
            // assertion fails, keeps later tests from running with ads off.
            AdCenter.setEnableAds(true);
        }
    }

    @Test
    public void theBackExitAdMarksItselfLoaded() throws Exception {
        startWith("{\"fill\": [\"back_ads_exit\"]}");
        DualMainAds.loadAds(activity, "back_ads_exit");
        AppRun.idle();

        assertTrue(DualMainAds.isLoadedBackExitAds);
    }

    @Test
    public void inIronModeADismissalDropsEveryLoadedAd() throws Exception {
        startWith("{\"iron\": true, \"fill\": [\"p_iron_a\", \"p_iron_b\"]}");
        DualMainAds.loadAds(activity, "p_iron_a");
        DualMainAds.loadAds(activity, "p_iron_b");
        AppRun.idle();
        DualMainAds.runAds(activity, "p_iron_a");
        // After p_iron_a has been run and the looper drained, p_iron_b, which loaded earlier, must
        // not show; the test's name puts this down to p_iron_a's dismissal in iron mode.
        AppRun.idle();

        DualMainAds.runAds(activity, "p_iron_b");
        assertEquals(0, count("show p_iron_b"));
    }

    @Test
    public void aPurchaseTurnsAdsOffForGood() throws Exception {
        startWith("{\"fill\": [\"p_bought\"]}");
        try {
            DualMainAds.setBilling(activity, true);
            // After a purchase isBuy is true even for the key "a", which is used nowhere else.
            assertTrue(DualMainAds.isBuy(activity, "a"));
            Dialog before = DualMainAds.mDialog;
            DualMainAds.showDialog(activity);
            // Once bought, showDialog must not build a new dialog, so the field still holds the
            // same instance.
            assertSame(before, DualMainAds.mDialog);

            DualMainAds.startMainAds(activity, "key");
            AppRun.idle();
            DualMainAds.loadAds(activity, "p_bought");
            // Even after a fresh startMainAds, the purchase keeps loadAds from starting a load.
            assertEquals(0, count("load p_bought"));
        } finally {
            AdCenter.setEnableAds(true);
        }
    }

    @Test
    public void moreAppDataKeepsItsValueAgainstEmptyOnes() {
        DualMainAds.setDataMoreAppObject(activity, "{\"apps\":[]}");
        // Empty and "-1" values are ignored, so the stored JSON survives both.
        DualMainAds.setDataMoreAppObject(activity, "");
        DualMainAds.setDataMoreAppObject(activity, "-1");

        assertEquals("{\"apps\":[]}", DualMainAds.getDataMoreAppObject(activity));
    }

    @Test
    public void networkChecksReadTheConnectivityService() {
        assertTrue(DualMainAds.isNetworkAvailable(activity));
        assertTrue(DualAppSDK.isNetworkConnected(activity));

        // Robolectric starts with an active connected network; clearing the active NetworkInfo
        // makes both checks false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(DualMainAds.isNetworkAvailable(activity));
        assertFalse(DualAppSDK.isNetworkConnected(activity));
    }
}
