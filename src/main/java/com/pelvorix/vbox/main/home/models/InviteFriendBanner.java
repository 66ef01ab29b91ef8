/*
 * Builds the invite banner page: createView inflates the invite layout, starts a pulsing scale
 * animation on its button and makes the whole page clickable. A click opens the VPN main screen
 * when the VPN is unlocked or not restricted, otherwise the not-supported screen, and reports the
 * click either way. The running pulse is kept in animatorSet so stopAnimation can cancel it.
 */
package com.pelvorix.vbox.main.home.models;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvorix.vbox.main.AppConstants;
import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.util.VpnSupportUtil;
import com.pelvorix.vbox.main.vip.VipManager;
import com.pelvorix.vbox.main.vpn.VpnMainActivity;
import com.pelvorix.vbox.main.vpn.VpnNotSupportActivity;
import com.pelvorix.vbox.main.widgets.banner.BannerEntry;
import com.parallel.ui.statistics.ReportService;

public class InviteFriendBanner implements BannerEntry {
    /**
     * Used both to inflate the layout and to launch activities, instead of the parent's context.
     */
    private Context context;
    private View inviteView;
    private AnimatorSet animatorSet;

    public InviteFriendBanner(Context c) {
        context = c;
    }

    private void bindInviteButton(View view) {
        if (view != null) {
            TextView textView = view.findViewById(R.id.banner_invite_btn);
            startPulse(textView, animatorSet);
            view.setOnClickListener(v -> {
                if (VipManager.isVpnUnlocked() || !VpnSupportUtil.isRestricted()) {
                    Intent intent = new Intent(context, VpnMainActivity.class);
                    intent.putExtra(AppConstants.EXTRA_VPN_ENTRANCE, 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, VpnNotSupportActivity.class));
                }
                ReportService.reportEvent("home_banner_click","invite");
            });
        }
    }


    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        // Inflated with a null root, so layout params declared on the layout's root element are
        // not applied here.
        inviteView = LayoutInflater.from(context).inflate(R.layout.banner_view_invite_friend, null, false);
        bindInviteButton(inviteView);
        return inviteView;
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
        // Null until createView has run; afterwards the most recently inflated view.
        return inviteView;
    }

    @Override
    public boolean matches(BannerEntry other) {
        return false;
    }

    public void stopAnimation(){
        if (animatorSet != null){
            animatorSet.cancel();
        }
    }

    /**
     * Cancels the previous set passed in, then builds a new one and stores it in the field; the
     * set's 1500 ms duration applies to both children, and three repeats give four grow-and-shrink
     * cycles to 1.1x, about 6 seconds in total.
     */
    private void startPulse(View view,AnimatorSet animatorSet) {
        view.clearAnimation();
        if(animatorSet!=null){
            animatorSet.cancel();
        }
        final AnimatorSet set = new AnimatorSet();
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(view,"scaleX",1f,1.1f,1f);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(view,"scaleY",1f,1.1f,1f);
        set.setDuration(1500);
        anim1.setRepeatCount(3);
        anim2.setRepeatCount(3);
        set.play(anim1).with(anim2);
        set.start();
        this.animatorSet = set;
    }
}
