/*
 * Drives the home screen's rotating banners under Robolectric, with frames paused so that only the
 * clock moves them. turn() advances the clock 4000 ms per turn and returns the single banner then
 * shown. Tests therefore step through banners by counting turns from wherever the previous call
 * left off. They check which banner shows, the frame and pulse animations, the VIP offer texts,
 * each click's target screen and report event, the fallback on an old SDK, and how back presses
 * lead to the rate dialog.
 */
package com.pelvorix.vbox.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelix.dualapp.rate.RateAppDialog;
import com.lornelix.dualapp.start.AppRun;
import com.lornelix.dualapp.start.ConfigData;
import com.pelvorix.vbox.main.AppConstants;
import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.graphics.anim.frame.FrameResources;
import com.pelvorix.vbox.main.vip.VipManager;
import com.pelvorix.vbox.main.vpn.VpnGudieSubActivity;
import com.pelvorix.vbox.main.vpn.VpnMainActivity;
import com.pelvorix.vbox.main.vpn.VpnNotSupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, as on a device
    }

    @After
    public void tearDown() {
        // The discount is static; clearing it lets the next test see the layout's plain VIP texts.
        VipManager.getOfferInfo().discountPercent = null;
    }

    /** Lets the main screen turn this many times and returns the one banner that it then shows. */
    private static View turn(Activity main, int turns) {
        // Only the clock drives the banners: each turn is 4000 ms counted from where the previous
        // call left the clock, and 0 turns just reads the banner shown now.
        AppRun.run(4000 * turns);
        // The content view's first child holds the banners, and the assertion fails the test if it
        // holds none or more than one.
        ViewGroup banners = (ViewGroup) main.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(1, banners.getChildCount());
        return banners.getChildAt(0);
    }

    private static Activity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashStartsTheSdkAndOpensTheMainScreenOnItsFirstBanner() throws Exception {
        Activity main = AppRun.start();

        assertTrue(main instanceof MainActivity);
        assertSame(main, MainActivity.getMainActivity());
        assertTrue(turn(main, 0) instanceof ImageView);
    }

    @Test
    public void frameBannerShowsItsFramesInTurnUntilTheScreenCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two turns after a direct launch the frame banner is up; the resource its image was
        // created from tells which frame of the cycle it is on.
        ImageView image = turn(controller.get(), 2).findViewById(R.id.banner_layout_fram_image);
        int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
        int index = java.util.Arrays.stream(FrameResources.BANNER_FRAMES).boxed().toList().indexOf(shown);

        AppRun.run(80);
        // Frames advance every 80 ms through the three BANNER_FRAMES and wrap: if index is 2, the
        // next expected frame is BANNER_FRAMES[0].
        assertEquals(FrameResources.BANNER_FRAMES[(index + 1) % 3], shadowOf(image.getDrawable()).getCreatedFromResId());

        controller.pause().stop().destroy();
        shown = shadowOf(image.getDrawable()).getCreatedFromResId();
        // Two frame periods pass after destroy with no change, so the frame animation stops with
        // the screen.
        AppRun.run(160);
        assertEquals(shown, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inviteAndGoButtonsPulseWhileTheirBannersShow() throws Exception {
        Activity main = AppRun.start();

        View invite = turn(main, 3).findViewById(R.id.banner_invite_btn);
        AppRun.run(800);
        // 800 ms into the invite banner, its button must be scaled above 1.05 on both axes.
        assertTrue(invite.getScaleX() > 1.05f && invite.getScaleY() > 1.05f);

        View go = turn(main, 2).findViewById(R.id.banner_go_btn); // its banner turned up 800 ms ago
        assertTrue(go.getScaleX() > 1.05f && go.getScaleY() > 1.05f);
        // One turn after the go banner, an ImageView banner is shown again.
        assertTrue(turn(main, 1) instanceof ImageView);
    }

    @Test
    public void offerBannerShowsTheDiscountSetBeforeItTurnsUpOrTheLayoutTexts() {
        Activity main = main();
        View plain = turn(main, 5);
        // With no discount set, the offer banner keeps its layout's texts.
        assertEquals("VIP", ((TextView) plain.findViewById(R.id.count_off)).getText().toString());
        assertEquals("VIP offer", ((TextView) plain.findViewById(R.id.center_count_off)).getText().toString());

        VipManager.getOfferInfo().discountPercent = "40";
        View offer = turn(main, 6);
        // Setting "40" before the banner turns up gives the value plus "%" in count_off and plus
        // "%OFF" in center_count_off.
        assertEquals("40%", ((TextView) offer.findViewById(R.id.count_off)).getText().toString());
        assertEquals("40%OFF", ((TextView) offer.findViewById(R.id.center_count_off)).getText().toString());
    }

    @Test
    public void bannerClicksOpenTheirScreensAndReportTheirEvents() {
        Activity main = main();

        turn(main, 3).performClick();
        Intent vpn = shadowOf(main).getNextStartedActivity();
        assertEquals(VpnMainActivity.class.getName(), vpn.getComponent().getClassName());
        // The default 0 tells a missing extra apart from the expected 1.
        assertEquals(1, vpn.getIntExtra(AppConstants.EXTRA_VPN_ENTRANCE, 0));
        assertTrue(AppRun.logged("ReportService", "home_banner_click invite"));

        turn(main, 1).performClick();
        // Each further turn of one step reaches the next banner, and each opens its own screen and
        // logs its own report event.
        assertEquals(VipMember1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.logged("ReportService", "home_bottom_vip_banner_click"));

        turn(main, 1).performClick();
        assertEquals(VpnGudieSubActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.logged("ReportService", "home_banner_click vipoff"));
    }

    @Test
    public void inviteOnADeviceThatCantRunTheVpnOpensNotSupported() {
        Activity main = main();
        View invite = turn(main, 3);
        int sdk = Build.VERSION.SDK_INT;
        // HONEYCOMB_MR2 is API 13, which the test's name treats as too old to run the VPN. The
        // real SDK_INT is put back in finally because the static field is shared with later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.HONEYCOMB_MR2);
        try {
            invite.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(VpnNotSupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTwiceThenAsksForARating() {
        Activity main = main();

        main.onBackPressed();
        // The first back press finishes the screen; the stored back count is checked after the
        // later presses.
        assertTrue(main.isFinishing());
        main.onBackPressed();
        // The stored count reads 3 after two presses with no rating dialog; the third press shows
        // RateAppDialog and sets it back to 1.
        assertEquals(3, ConfigData.getNumberBackApp(main));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateAppDialog);

        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        assertEquals(1, ConfigData.getNumberBackApp(main));
    }
}
