/*
 * Checks AdHost's banner, interstitial and native loaders against the ad SDK stubs, whose results
 * arrive in posts to the main looper. With reuseView off and mode 1, a banner is placed in the
 * given container with no callback. With reuseView set, each result goes to the callback instead.
 * Error text is read back from the newest AlertDialog. A final test checks that init passes the
 * device's ANDROID_ID on as a user id.
 */
package net.fenrolia.space.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelix.dualapp.start.AppRun;

import net.fenrolia.space.model.AdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHostTest {
    private final AdHost host = new AdHost();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback is recorded as a string, so one assertion compares the whole order of calls
     * together with their ids and types.
     */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onClosed() {
            calls.add("closed");
        }

        @Override
        public void onClicked() {
            calls.add("clicked");
        }

        @Override
        public void onLoaded(String id, ViewGroup view, int type) {
            calls.add("loaded " + id + " " + type);
        }

        @Override
        public void onOpened() {
            calls.add("opened");
        }

        @Override
        public void onLoadFailed(String id, int type) {
            calls.add("failed " + id + " " + type);
        }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    @After
    public void tearDown() {
        // reuseView is static, so leaving it set would change how the next test's first load
        // reports.
        AdHost.reuseView = false;
    }

    private static void idle() {
        // The ad stubs deliver their loads through posts to the main looper, so draining it
        // delivers their results before assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String lastMessage() {
        // Reads the message of the newest AlertDialog, which is where the loaders put their error
        // text.
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void adMobBannerLandsInItsContainerAndReportsByModeAndReuse() {
        host.loadAdMobBanner(activity, new AdInfo("unit-1", "home"), 1, container, callback);
        idle();
        assertEquals(1, container.getChildCount());
        // With reuseView off and mode 1, the banner goes into the container and no callback fires.
        assertEquals(List.of(), calls);

        AdHost.reuseView = true;
        host.loadAdMobBanner(activity, new AdInfo("unit-2", "home"), 1, container, callback);
        host.loadAdMobBanner(activity, new AdInfo("unit-3", "home"), 0, null, callback);
        host.loadAdMobBanner(activity, new AdInfo(null, "home"), 1, container, callback);
        idle();
        // With reuseView set, every result carries type 0, even with no container. AdMob reports
        // the unit id, and the null unit fails and is recorded as "null".
        assertEquals(List.of("loaded unit-2 0", "loaded unit-3 0", "failed null 0"), calls);
    }

    @Test
    public void facebookBannerDoesTheSameAndCutsItsErrorMessage() {
        host.loadFacebookBanner(activity, new AdInfo("fb-1", "home"), 1, container, callback);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of(), calls);

        AdHost.reuseView = true;
        host.loadFacebookBanner(activity, new AdInfo("fb-2", "home"), 1, container, callback);
        host.loadFacebookBanner(activity, new AdInfo("fb-3", "exit"), 0, null, callback);
        host.loadFacebookBanner(activity, new AdInfo("", "home"), 1, container, callback);
        idle();
        // Facebook reports the AdInfo's second value ("home", "exit") instead of the id, and an
        // empty id fails.
        assertEquals(List.of("loaded home 0", "loaded exit 0", "failed home 0"), calls);
        // The stub's error is "Invalid request: no placement ID was given"; only its first 20
        // characters reach the dialog.
        assertEquals("Invalid request: no ", lastMessage());
    }

    @Test
    public void ironSourceBannerDoesTheSameAndAFailureEmptiesItsLayout() {
        host.loadIronSourceBanner(activity, "home", 1, container, callback);
        idle();
        // The placed banner is the host's own bannerView.
        assertSame(host.bannerView, container.getChildAt(0));
        assertEquals(List.of(), calls);

        AdHost.reuseView = true;
        host.loadIronSourceBanner(activity, "home", 1, container, callback);
        idle();
        host.loadIronSourceBanner(activity, "", 1, container, callback);
        // A child added before the failure lands is gone afterwards, because the failed load
        // empties bannerView.
        host.bannerView.addView(new View(activity));
        idle();
        assertEquals(List.of("loaded home 0", "failed  0"), calls);
        assertEquals(0, host.bannerView.getChildCount());
        // This message is cut to 20 characters as well: "Load banner failed: " is exactly 20 long.
        assertEquals("Load banner failed: ", lastMessage());
    }

    @Test
    public void interstitialInMode1ShowsOnceLoadedAndReportsOpenedClickedClosed() {
        host.loadInterstitial(activity, "inter-1", 1, callback);
        idle();
        // Error AlertDialogs are skipped, so the first other shown dialog is the interstitial
        // itself.
        Dialog ad = ShadowDialog.getShownDialogs().stream().filter(dialog -> !(dialog instanceof AlertDialog)).findFirst().get();
        assertTrue(ad.isShowing());

        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        idle();
        // The interstitial reports no id, and its four calls come in load, open, click, close
        // order.
        assertEquals(List.of("loaded null 0", "opened", "clicked", "closed"), calls);
    }

    @Test
    public void aNativeFailureReportsType1() {
        host.loadNative(activity, "", callback);
        idle();

        // A native failure carries type 1, where banner results carry 0.
        assertEquals(List.of("failed  1"), calls);
    }

    @Test
    public void initSetsTheAdvertiserIdAsTheUserIdOfIronSourceAndFirebase() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");

        host.init(activity);
        // The user id is set off the main thread, so the test polls for up to 100 × 20 ms = 2 s
        // until Firebase's line appears, then checks both lines.
        for (int wait = 0; wait < 100 && !AppRun.logged("FirebaseAnalytics", "setUserId device-42"); wait++) {
            Thread.sleep(20);
        }

        assertTrue(AppRun.logged("IronSource", "setUserId device-42"));
        assertTrue(AppRun.logged("FirebaseAnalytics", "setUserId device-42"));
    }
}
