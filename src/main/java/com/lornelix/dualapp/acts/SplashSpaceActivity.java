package com.lornelix.dualapp.acts;

import android.app.Activity;
import android.os.Bundle;

import com.lornelix.dualapp.start.DualAppSDK;

/**
 * The launcher: starts the dualapp SDK, then opens the main screen, which finishes this splash.
 */
public class SplashSpaceActivity extends Activity {
    private static Activity splashAppActivity;

    /**
     * The live splash, or null once it is destroyed.
     */
    public static Activity getSplashAppActivity() {
        return splashAppActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashAppActivity = this;
        DualAppSDK.start(this);
        DualAppSDK.showMainAct(this);
    }

    @Override
    protected void onDestroy() {
        if (splashAppActivity == this) {
            splashAppActivity = null;
        }
        super.onDestroy();
    }
}
