package com.lornelix.dualapp.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lornelix.dualapp.more.MoreAppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * In a JVM of its own: the timeout acts only until the first answer of the ad SDK in the process.
 */
@RunWith(RobolectricTestRunner.class)
public class DualMainAdsTimeoutTest {

    @Test
    public void aStartAdThatDoesNotAnswerIn10sIsDroppedForMoreApps() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRun.serve("adcenter.config", "{\"fill\": [\"run_app\"], \"delay_ms\": 60000}");
        DualMainAds.startMainAds(activity, "key");
        AppRun.idle();

        DualMainAds.loadAndRunads(activity, "run_app");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MoreAppDialog);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppDialog);
        assertFalse(DualMainAds.mDialog.isShowing());
    }
}
