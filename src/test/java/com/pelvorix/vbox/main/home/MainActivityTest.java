package com.pelvorix.vbox.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        VipManager.getOfferInfo().discountPercent = null;
    }

    private static ViewFlipper banners(Activity activity) {
        return (ViewFlipper) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    private static Activity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashStartsTheSdkAndOpensTheMainScreenWithItsSixBanners() throws Exception {
        Activity main = AppRun.start();

        assertTrue(main instanceof MainActivity);
        assertSame(main, MainActivity.getSplashAppActivity());
        assertEquals(6, banners(main).getChildCount());
    }

    @Test
    public void frameBannerShowsItsFramesInTurn() {
        ImageView image = banners(main()).getChildAt(2).findViewById(R.id.banner_layout_fram_image);
        int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
        int index = java.util.Arrays.stream(FrameResources.BANNER_FRAMES).boxed().toList().indexOf(shown);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));

        assertEquals(FrameResources.BANNER_FRAMES[(index + 1) % 3], shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inviteButtonPulses() {
        ShadowChoreographer.setPaused(true);
        View button = banners(main()).getChildAt(3).findViewById(R.id.banner_invite_btn);

        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }

        assertTrue(button.getScaleX() > 1.05f && button.getScaleY() > 1.05f);
    }

    @Test
    public void offerBannerShowsTheDiscountOrTheLayoutTexts() {
        View plain = banners(main()).getChildAt(5);
        assertEquals("VIP", ((TextView) plain.findViewById(R.id.count_off)).getText().toString());
        assertEquals("VIP offer", ((TextView) plain.findViewById(R.id.center_count_off)).getText().toString());

        VipManager.getOfferInfo().discountPercent = "30";
        View offer = banners(main()).getChildAt(5);
        assertEquals("30%", ((TextView) offer.findViewById(R.id.count_off)).getText().toString());
        assertEquals("30%OFF", ((TextView) offer.findViewById(R.id.center_count_off)).getText().toString());
    }

    @Test
    public void bannerClicksOpenTheirScreensAndReportTheirEvents() {
        Activity main = main();
        ViewFlipper banners = banners(main);

        banners.getChildAt(3).performClick();
        Intent vpn = shadowOf(main).getNextStartedActivity();
        assertEquals(VpnMainActivity.class.getName(), vpn.getComponent().getClassName());
        assertEquals(1, vpn.getIntExtra(AppConstants.EXTRA_VPN_ENTRANCE, 0));
        assertTrue(AppRun.logged("ReportService", "home_banner_click invite"));

        banners.getChildAt(4).performClick();
        assertEquals(VipMember1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.logged("ReportService", "home_bottom_vip_banner_click"));

        banners.getChildAt(5).performClick();
        assertEquals(VpnGudieSubActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.logged("ReportService", "home_banner_click vipoff"));
    }

    @Test
    public void inviteOnADeviceThatCantRunTheVpnOpensNotSupported() {
        Activity main = main();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.HONEYCOMB_MR2);
        try {
            banners(main).getChildAt(3).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(VpnNotSupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTwiceThenAsksForARating() {
        Activity main = main();

        main.onBackPressed();
        assertTrue(main.isFinishing());
        main.onBackPressed();
        assertEquals(3, ConfigData.getNumberBackApp(main));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateAppDialog);

        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        assertEquals(1, ConfigData.getNumberBackApp(main));
    }
}
