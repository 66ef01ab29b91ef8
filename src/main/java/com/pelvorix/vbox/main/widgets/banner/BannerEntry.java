/*
 * A banner supplies its own view, never null, plus optional title, subtitle and value, and says
 * whether another entry matches it.
 */
package com.pelvorix.vbox.main.widgets.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One banner of the home screen.
 */
public interface BannerEntry {
    @NonNull
    View createView(ViewGroup parent);

    @Nullable
    CharSequence getTitle();

    @Nullable
    CharSequence getSubtitle();

    @Nullable
    Object getValue();

    boolean matches(BannerEntry other);
}
