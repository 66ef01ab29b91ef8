/*
 * Builds the home screen in code: a FrameLayout that holds one of six banner entries at a time,
 * swapped on the main thread every 4 seconds by a runnable that posts itself again. The activity
 * also publishes itself through a static getter, and a back press calls UtilsMoreApps.showRateApp
 * instead of the default close.
 */
package com.pelvorix.vbox.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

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
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so a newer
     * instance created before an old one is destroyed stays registered.
     */
    private static Activity mainActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout banners;
    private BannerEntry[] entries;
    private int next;

    // Each banner's view is made as it turns up, so its animations run while it shows.
    private final Runnable nextBanner = new Runnable() {
        @Override
        public void run() {
            banners.removeAllViews();
            banners.addView(entries[next].createView(banners));
            // The index wraps: with six entries it runs 0 to 5, then (5 + 1) % 6 = 0 starts the
            // round again.
            next = (next + 1) % entries.length;
            handler.postDelayed(this, 4000);
        }
    };

    /**
     * The live main activity, or null once it is destroyed.
     */
    public static Activity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        banners = new FrameLayout(this);
        entries = new BannerEntry[]{new ImageBanner(R.drawable.banner_image), new EmojiFloatBanner(1),
                new FrameAnimationBanner(FrameResources.BANNER_FRAMES), new InviteFriendBanner(this),
                new VipBanner(this), new VipOffBanner(this)};
        setContentView(banners);
        // The first banner shows at once; each run then schedules the next 4000 ms later.
        nextBanner.run();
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
        // Without this the posted runnable keeps firing and filling the destroyed activity's
        // layout.
        handler.removeCallbacks(nextBanner);
        super.onDestroy();
    }
}
