/*
 * The three frame drawables handed to the home screen's frame-animation banner.
 */
package com.pelvorix.vbox.main.graphics.anim.frame;

import com.pelvorix.vbox.main.R;

public class FrameResources {
    public static final int[] BANNER_FRAMES = {R.drawable.banner_frame_1, R.drawable.banner_frame_2, R.drawable.banner_frame_3};
}
