package com.pelvorix.vbox.main.util;

import android.os.Build;

public class VpnSupportUtil {
    /**
     * Whether this device can't run the app's VPN: VpnService, which it runs on, came with
     * Android 4.0.
     */
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
