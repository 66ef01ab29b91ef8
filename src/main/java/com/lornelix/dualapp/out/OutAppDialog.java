/*
 * Shows an exit confirmation dialog and, when a network is available, fills a native ad container.
 * onCreate loads the layout by resource name through FindID, then sizes the window, looks up the
 * views and wires the two buttons in that order. The exit button starts another native ad load and
 * then closes the activity; cancel only dismisses the dialog.
 */
package com.lornelix.dualapp.out;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lornelix.dualapp.data.ConfigBanner;
import com.lornelix.dualapp.start.DualAppSDK;
import com.lornelix.dualapp.start.FindID;

public class OutAppDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private Button btnExit, btnCancel;
    private LinearLayout lnNative;

    public OutAppDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public OutAppDialog(Activity mActivity, int themeResId) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(FindID.getIdLayout(mActivity,"dialog_exited"));
        // With no activity, setup is skipped and the buttons never get listeners.
        if (mActivity != null) {
            initWindow();
            initViews();
            initEvents();
        }
    }

    private void initWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Full width, content height and centred; the transparent drawable replaces the theme's
        // dialog background, so only the layout itself draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews() {
        btnCancel = findViewById(FindID.findViewId(mActivity, "btn_cancel_exit_dialog"));
        btnExit = findViewById(FindID.findViewId(mActivity, "btn_exit_dialog"));
        lnNative = findViewById(FindID.findViewId(mActivity, "ln_native"));
        if (DualAppSDK.isNetworkConnected(mActivity)) {
            lnNative.setVisibility(View.VISIBLE);
            // The branch depends only on whether ConfigBanner already holds a native ad. If it
            // does, that ad is used; otherwise the Facebook exit variant is requested. When
            // offline, the container is hidden and no ad call is made.
            if (ConfigBanner.getNativeAd() != null) {
                ConfigBanner.initNative(mActivity, lnNative);
            } else {
                ConfigBanner.initNativeFacebookExitApp(mActivity, lnNative);
            }
        } else {
            lnNative.setVisibility(View.GONE);
        }
        Log.e("ExitAppDialog", "initViews: " + ConfigBanner.getNativeAd());
    }

    private void initEvents() {
        btnExit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnExit) {
            if (mActivity != null) {
                // The ad load starts before the activity finishes. finishAffinity also finishes
                // the activities beneath this one in the task that share its affinity.
                ConfigBanner.loadAdNative(mActivity, true);
                mActivity.finish();
                mActivity.finishAffinity();
            }
        } else if (v == btnCancel) {
            dismiss();
        }
    }
}
