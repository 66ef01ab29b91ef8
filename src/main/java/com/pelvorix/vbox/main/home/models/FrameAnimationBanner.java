/*
 * Builds a banner page that plays the shared banner frame sequence in the layout's image view,
 * starting the frame animation as soon as the view is created; the entry has no title, subtitle or
 * value and matches no other entry.
 */
package com.pelvorix.vbox.main.home.models;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvorix.vbox.main.R;
import com.pelvorix.vbox.main.graphics.anim.frame.FrameAnimation;
import com.pelvorix.vbox.main.graphics.anim.frame.FrameResources;
import com.pelvorix.vbox.main.widgets.banner.BannerEntry;

public class FrameAnimationBanner implements BannerEntry {
    private int[] ids;

    public FrameAnimationBanner(int[] ids) {
        this.ids = ids;
    }

    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_layout_framanimation, parent, false);
        ImageView imageView = view.findViewById(R.id.banner_layout_fram_image);
        // Frames are taken from FrameResources.BANNER_FRAMES and shown 70 apiece via
        // setFrameDuration; start() runs before the view is attached to its parent.
        FrameAnimation frameAnimation = new FrameAnimation(parent.getContext(), imageView, FrameResources.BANNER_FRAMES);
        frameAnimation.setFrameDuration(70);
        frameAnimation.start();

        return view;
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
