/*
 * Builds the VIP banner page: createView inflates the VIP layout with a null root and makes the
 * whole view open the VIP membership screen, reporting the click before launching it. getValue
 * returns the inflated view, or null before createView has run.
 */
package com.pelvorix.vbox.main.home.models;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.home.VipMember1Activity;
import com.pelvorix.vbox.main.widgets.banner.BannerEntry;
import com.parallel.ui.statistics.ReportService;

public class VipBanner implements BannerEntry {
    private Context context;
    private View vipView;
    private AnimatorSet animatorSet;

    public VipBanner(Context c) {
        context = c;
    }

    /**
     * Does nothing when called before vipView is inflated; createView calls it only after
     * assigning the field.
     */
    private void bindClick() {
        if (vipView != null) {
            vipView.setOnClickListener(v -> {
                ReportService.reportEvent("home_bottom_vip_banner_click");
                Intent intent = new Intent(context, VipMember1Activity.class);
                context.startActivity(intent);
            });
        }
    }


    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        vipView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view_vip, null, false);
        bindClick();
        return vipView;
    }

    @Nullable
    @Override
    public CharSequence getTitle() {
        return "";
    }

    @Nullable
    @Override
    public CharSequence getSubtitle() {
        return "";
    }

    @Nullable
    @Override
    public Object getValue() {
        return vipView;
    }

    @Override
    public boolean matches(BannerEntry other) {
        return false;
    }

    /**
     * Cancels animatorSet only when it has been set; null is ignored.
     */
    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
