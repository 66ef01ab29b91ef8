package com.pelvorix.vbox.main.graphics.anim.frame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows the frames in turn on the image view, one per frame duration, over and over, until the
 * image view leaves the window it was shown in.
 */
public class FrameAnimation {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] frames;
    private int frameDuration;
    private int index;
    private boolean attached;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (imageView.getWindowToken() != null) {
                attached = true;
            } else if (attached) {
                return;
            }
            imageView.setImageResource(frames[index]);
            index = (index + 1) % frames.length;
            handler.postDelayed(this, frameDuration);
        }
    };

    public FrameAnimation(Context context, ImageView imageView, int[] frames) {
        this.imageView = imageView;
        this.frames = frames;
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    public void start() {
        handler.removeCallbacks(nextFrame);
        nextFrame.run();
    }
}
