/*
 * An activity with only Activity's default behaviour; it adds nothing.
 */
package com.pelvorix.vbox.main.home;

import android.app.Activity;

public class VipMember1Activity extends Activity {
}
