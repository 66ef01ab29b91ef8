/*
 * Wraps a single drawable resource as a banner page: createView returns a bare ImageView showing
 * it, getValue hands back the resource id, and the title is whatever setTitle last stored, or
 * null.
 */
package com.pelvorix.vbox.main.home.models;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvorix.vbox.main.widgets.banner.BannerEntry;

public class ImageBanner implements BannerEntry {
    private int imageResId;
    private String title;

    public ImageBanner(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Nullable
    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Nullable
    @Override
    public Object getValue() {
        // The int id is autoboxed to an Integer to satisfy the Object return type.
        return imageResId;
    }

    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        // FIT_XY stretches the drawable to fill the view on both axes, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(imageResId);
        return imageView;
    }

    @Override
    public boolean matches(BannerEntry other) {
        return false;
    }
}
