/*
 * Asks the user to rate the app with five star images and routes the choice. One to three stars
 * open email feedback; four or five stars and the submit text open the store; the close image and
 * the cancel text only dismiss. onCreate loads the layout by name, sizes the window, makes the
 * dialog non-cancelable, then finds the views and attaches this class as the single click
 * listener. Every route ends in dismiss.
 */
package com.lornelix.dualapp.rate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelix.dualapp.start.FindID;

public class RateAppDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private ImageView imgOne, imgTwo, imgThree, imgFour, imgFive, imgCoverApp, imgCloseDialog;
    private TextView tvCancelDialog,tvSubmitDialog,tvRateUsDialog,tvContentDialog;

    public RateAppDialog(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(FindID.getIdLayout(mContext,"dialog_rate_apps"));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key and touches outside no longer close the dialog, so the close image and the
        // cancel text are the only exits that take no action.
        setCancelable(false);
        initTransparentBackground();
        initViews();
        initEvent();
    }

    private void initTransparentBackground() {
        // Context.getDrawable(int) exists only from API 21. On older versions the window keeps its
        // theme background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(FindID.getIdColor(mContext,"transparent_color")));
        }
    }

    /**
     * Each name must exist in the dialog layout. Otherwise findViewById returns null, and
     * initEvent then fails with a NullPointerException when it sets the listener.
     */
    private void initViews() {
        imgOne = findViewById(FindID.findViewId(mContext,"img_one"));
        imgTwo = findViewById(FindID.findViewId(mContext,"img_two"));
        imgThree = findViewById(FindID.findViewId(mContext,"img_three"));
        imgFour = findViewById(FindID.findViewId(mContext,"img_four"));
        imgFive = findViewById(FindID.findViewId(mContext,"img_five"));
        imgCoverApp = findViewById(FindID.findViewId(mContext,"img_cover_app"));
        imgCloseDialog = findViewById(FindID.findViewId(mContext,"img_dismiss_dialog_rate_app"));
        tvCancelDialog = findViewById(FindID.findViewId(mContext,"tv_cancel_dialog"));
        tvSubmitDialog = findViewById(FindID.findViewId(mContext,"tv_submit_dialog"));
        tvRateUsDialog = findViewById(FindID.findViewId(mContext,"tv_rate_us_dialog"));
        tvContentDialog = findViewById(FindID.findViewId(mContext,"tv_content_dialog"));
    }

    private void initEvent() {
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        imgFive.setOnClickListener(this);
        imgCloseDialog.setOnClickListener(this);
        tvCancelDialog.setOnClickListener(this);
        tvSubmitDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each clickable view needs its own id in the layout. For
        // example, tapping the fourth star matches imgFour and opens the store, while tapping the
        // third star matches imgThree and opens email feedback.
        if (v.getId() == imgOne.getId()) {
            FindID.showEmailFeedback(mContext);
            dismiss();
        } else if (v.getId() == imgTwo.getId()) {
            FindID.showEmailFeedback(mContext);
            dismiss();
        } else if (v.getId() == imgThree.getId()) {
            FindID.showEmailFeedback(mContext);
            dismiss();
        } else if (v.getId() == imgFour.getId()) {
            FindID.gotoMarket(mContext);
            dismiss();
        } else if (v.getId() == imgFive.getId()) {
            FindID.gotoMarket(mContext);
            dismiss();
        } else if (v.getId() == imgCloseDialog.getId()) {
            dismiss();
        } else if (v.getId() == tvCancelDialog.getId()) {
            dismiss();
        } else if (v.getId() == tvSubmitDialog.getId()) {
            FindID.gotoMarket(mContext);
            dismiss();
        }
    }
}
