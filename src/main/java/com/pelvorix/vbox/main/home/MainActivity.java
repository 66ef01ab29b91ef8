package com.pelvorix.vbox.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ViewFlipper;

import com.lornelix.dualapp.more.UtilsMoreApps;
import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.graphics.anim.frame.FrameResources;
import com.pelvorix.vbox.main.home.models.EmojiFloatBanner;
import com.pelvorix.vbox.main.home.models.FrameAnimationBanner;
import com.pelvorix.vbox.main.home.models.ImageBanner;
import com.pelvorix.vbox.main.home.models.InviteFriendBanner;
import com.pelvorix.vbox.main.home.models.VipBanner;
import com.pelvorix.vbox.main.home.models.VipOffBanner;
import com.pelvorix.vbox.main.widgets.banner.BannerEntry;

/**
 * The home screen: its banners, shown one at a time in turn.
 */
public class MainActivity extends Activity {
    private static Activity mainActivity;

    /**
     * The live main activity, or null once it is destroyed.
     */
    public static Activity getSplashAppActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        ViewFlipper banners = new ViewFlipper(this);
        BannerEntry[] entries = {new ImageBanner(R.drawable.banner_image), new EmojiFloatBanner(1),
                new FrameAnimationBanner(FrameResources.BANNER_FRAMES), new InviteFriendBanner(this),
                new VipBanner(this), new VipOffBanner(this)};
        for (BannerEntry entry : entries) {
            banners.addView(entry.createView(banners));
        }
        banners.setFlipInterval(4000);
        banners.startFlipping();
        setContentView(banners);
    }

    @Override
    public void onBackPressed() {
        UtilsMoreApps.showRateApp(this);
    }

    @Override
    protected void onDestroy() {
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
