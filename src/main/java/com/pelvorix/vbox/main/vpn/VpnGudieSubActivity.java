/*
 * Declares an activity that keeps all of Activity's defaults unchanged.
 */
package com.pelvorix.vbox.main.vpn;

import android.app.Activity;

public class VpnGudieSubActivity extends Activity {
}
