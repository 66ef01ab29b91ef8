/*
 * Builds a banner page whose view is the frame-animation layout overlaid with 25 small emoji
 * images. Each image gets two endless linear animators, one moving it downward past the bottom of
 * the screen and one drifting it sideways between two random positions. The animators start before
 * the images are added to the container. The entry has no title, subtitle or value.
 */
package com.pelvorix.vbox.main.home.models;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.util.DensityUtil;
import com.pelvorix.vbox.main.widgets.banner.BannerEntry;

import lib.common.util.screen.ScreenUtils;

public class EmojiFloatBanner implements BannerEntry {
    private int value;

    public EmojiFloatBanner(int idx) {
        this.value = idx;
    }

    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_layout_framanimation, parent, false);
        view.setPadding(DensityUtil.dpToPx(30), DensityUtil.dpToPx(200), DensityUtil.dpToPx(30), 0);
        addFloatingEmojis((ViewGroup) view, parent.getContext());
        return view;
    }

    // Adds 25 emoji images that endlessly fall from above the screen to below it while drifting sideways.
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    private void addFloatingEmojis(ViewGroup container,Context mContext){
        for (int i=0;i<25;i++){
            ImageView iv = new ImageView(mContext);
            // Size is 70 by 70 in raw pixels, not dp, so the emojis look smaller on denser
            // screens.
            iv.setLayoutParams(new ViewGroup.LayoutParams(70, 70));
            iv.setBackgroundColor(Color.TRANSPARENT);
            iv.getBackground().setAlpha(245);
            iv.setImageResource(R.drawable.emojoy_small);

            // A random factor in [0, 2.5) sets how many screen widths above the top each emoji
            // starts, which staggers when they come into view.
            double startOffsetFactor = Math.random() * 2.5;
            // The view is not laid out yet, so getHeight() returns 0 here; on a 1080x1920 screen
            // with factor 1.0 the fall runs from y = -1080 to y = 1920.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv,"y",-(int)(startOffsetFactor*ScreenUtils.getScreenWidth(mContext) + iv.getHeight()) , ScreenUtils.getScreenHeight(mContext) + iv.getHeight());
            animatorY.setInterpolator(new LinearInterpolator());
            // Duration in milliseconds is the fall distance in pixels plus 2000: for the example
            // above, 1920 + 1080 + 2000 = 5000 ms, so emojis that start higher take longer but
            // fall at a similar speed.
            animatorY.setDuration(ScreenUtils.getScreenHeight(mContext) + iv.getHeight() - (-(int)(startOffsetFactor*ScreenUtils.getScreenWidth(mContext) + iv.getHeight())) + 2000);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(-1);
            animatorY.start();

            ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv,"x",(int)(Math.random()*ScreenUtils.getScreenWidth(mContext)) , (int)(Math.random()*ScreenUtils.getScreenWidth(mContext)));
            animatorX.setInterpolator(new LinearInterpolator());
            // Uses the same duration as the vertical animator, so each sideways drift between two
            // random x positions in [0, screen width) spans exactly one fall.
            animatorX.setDuration(ScreenUtils.getScreenHeight(mContext) + iv.getHeight() - (-(int)(startOffsetFactor*ScreenUtils.getScreenWidth(mContext) + iv.getHeight())) + 2000);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatMode(-1);
            animatorX.start();

            container.addView(iv);
        }
    }

    @Nullable
    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Nullable
    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Nullable
    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public boolean matches(BannerEntry other) {
        return false;
    }
}
