/*
 * Shows a centered dialog promoting the entry of ConfigData.listMAObject at the index passed in.
 * onCreate drops the title bar and inflates the layout found by name. It then sizes the window,
 * binds the views and wires the close button. Last, it fills the text, icon and banner from the
 * entry. Tapping install opens the store page for the entry's package and dismisses the dialog;
 * the close button only dismisses.
 */
package com.lornelix.dualapp.more;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelix.dualapp.ctrs.ActionUtils;
import com.lornelix.dualapp.start.ConfigData;
import com.lornelix.dualapp.start.FindID;

public class MoreAppDialog extends Dialog {
    private Activity mContext;

    private TextView tvTitleApp;
    private TextView tvShortDesApp;
    private Button btn_ad_call_to_action;
    private ImageView icon_ads, imv_cover, btnCloseAds;
    private TextView tvNumberRating, tvTotalDownload;
    /**
     * The list entry that is shown, given by the caller.
     */
    private int index = 0;

    public MoreAppDialog(Activity context, int themeResId, int index) {
        super(context, themeResId);
        mContext = context;
        this.index = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(FindID.getIdLayout(mContext, "dialog_more_apps"));
        initWindow();
        // Views are bound before initEvents and initMoreApp because both use these fields; running
        // them earlier would hit null fields.
        initViews();
        initEvents();
        initMoreApp();
    }

    public void initWindow() {
        // Full width and only as tall as the content; the transparent drawable replaces the
        // theme's window background, so only the layout's own drawing is visible.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initEvents() {
        btnCloseAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initViews() {
        tvTitleApp = findViewById(FindID.findViewId(mContext, "txt_title_app"));
        tvShortDesApp = findViewById(FindID.findViewId(mContext, "txt_shortdes_app"));
        btn_ad_call_to_action = findViewById(FindID.findViewId(mContext, "btn_ad_call_to_action"));
        icon_ads = findViewById(FindID.findViewId(mContext, "icon_ads"));
        imv_cover = findViewById(FindID.findViewId(mContext, "imv_cover"));
        btnCloseAds = findViewById(FindID.findViewId(mContext, "btn_close_ads"));
        tvNumberRating = findViewById(FindID.findViewId(mContext, "tv_number_rating"));
        tvTotalDownload = findViewById(FindID.findViewId(mContext, "tv_install_app"));
    }



    /**
     * A null list or an index outside the list throws inside the try and is only printed, so the
     * dialog still opens with the layout's default content.
     */
    private void initMoreApp() {
        try {
            Log.e(ConfigData.TAG, ConfigData.listMAObject.get(index).getName() + " index: " + index);
            tvTitleApp.setText(ConfigData.listMAObject.get(index).getName());
            tvShortDesApp.setText(ConfigData.listMAObject.get(index).getDes());
            tvNumberRating.setText(ConfigData.listMAObject.get(index).getmNumberRate());
            tvTotalDownload.setText(ConfigData.listMAObject.get(index).getmTotalDownload());
            btn_ad_call_to_action.setText("Install Now");
            // The cover is made visible only after the text fields above were filled without
            // error.
            imv_cover.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ConfigData.listMAObject.get(index).getLinkBanner()).into(imv_cover);
            Glide.with(mContext).load(ConfigData.listMAObject.get(index).getLinkIcon()).into(icon_ads);

            btn_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store before dismissing; the list is read at tap time, so it must
                    // still hold an entry at this index.
                    FindID.launchToMarketAppPro(mContext, ConfigData.listMAObject.get(index).getPkm());
                    dismiss();
                }
            });
            ActionUtils.funcScaleAnim(btn_ad_call_to_action);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
