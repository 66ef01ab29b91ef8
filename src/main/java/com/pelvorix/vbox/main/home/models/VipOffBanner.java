/*
 * Builds the discount banner page: createView inflates the offer layout, then bindViews pulses its
 * go button, fills two text views with the current discount percentage from VipManager and makes
 * the whole view open the subscription guide screen, reporting the click. The pulse animator is
 * kept in animatorSet so stopAnimation can cancel it.
 */
package com.pelvorix.vbox.main.home.models;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.vip.VipManager;
import com.pelvorix.vbox.main.vpn.VpnGudieSubActivity;
import com.pelvorix.vbox.main.widgets.banner.BannerEntry;
import com.parallel.ui.statistics.ReportService;

public class VipOffBanner implements BannerEntry {
    private Context context;
    private View offView;
    private AnimatorSet animatorSet;

    public VipOffBanner(Context c) {
        context = c;
    }

    private void bindViews() {
        if (offView != null) {
            ImageView imageView = offView.findViewById(R.id.banner_go_btn);
            startPulse(imageView, animatorSet);

            TextView textView = offView.findViewById(R.id.count_off);
            // Read once at bind time, so a discount that changes later is not shown until
            // createView runs again.
            String off = VipManager.getOfferInfo().discountPercent;

            TextView vipTextView = offView.findViewById(R.id.center_count_off);

            // With an empty or null percentage both texts keep their layout defaults; with "30"
            // they read "30%" and "30%OFF".
            if (!TextUtils.isEmpty(off)) {
                textView.setText(off + "%");
                vipTextView.setText(off + "%OFF");
            }

            offView.setOnClickListener(v -> {

                Intent intent = new Intent(context, VpnGudieSubActivity.class);
                context.startActivity(intent);

                ReportService.reportEvent("home_banner_click","vipoff");
            });
        }
    }

    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        // Inflated with a null root, so layout params on the layout's root element are ignored.
        offView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view_activity_off, null, false);

        bindViews();

        return offView;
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
        return offView;
    }

    @Override
    public boolean matches(BannerEntry other) {
        return false;
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Same pulse as the invite banner: the prior set is cancelled, and both scale animators share
     * the set's 1500 ms duration and run four 1x to 1.1x to 1x cycles, about 6 seconds.
     */
    private void startPulse(View view, AnimatorSet animatorSet) {
        view.clearAnimation();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        final AnimatorSet set = new AnimatorSet();
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        set.setDuration(1500);
        anim1.setRepeatCount(3);
        anim2.setRepeatCount(3);
        set.play(anim1).with(anim2);
        set.start();
        this.animatorSet = set;
    }
}
