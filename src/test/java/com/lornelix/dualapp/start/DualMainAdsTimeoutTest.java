package com.lornelix.dualapp.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornelix.dualapp.more.MoreAppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * In a JVM of its own: the timeout acts only until the first answer of the ad SDK in the process.
 */
@RunWith(RobolectricTestRunner.class)
public class DualMainAdsTimeoutTest {

    @Test
    public void aStartAdThatDoesNotAnswerIn15sIsDroppedForMoreApps() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the clock, as on a device
        AppRun.serve("adcenter.config", "{\"fill\": [\"run_app\"], \"delay_ms\": 60000}");
        AppRun.start();

        AppRun.run(14900);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MoreAppDialog);

        AppRun.run(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppDialog);
        assertFalse(DualMainAds.mDialog.isShowing());
    }
}
