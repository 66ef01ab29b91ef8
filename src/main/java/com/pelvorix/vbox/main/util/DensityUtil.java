/*
 * Rounds dp times the system density: 3 dp at density 1.5 gives 4.5, so 5 px.
 */
package com.pelvorix.vbox.main.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
