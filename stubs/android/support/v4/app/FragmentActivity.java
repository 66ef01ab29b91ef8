// Stand-in for the support library's FragmentActivity, which Glide 3.7.0's signatures name; this app uses none.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
