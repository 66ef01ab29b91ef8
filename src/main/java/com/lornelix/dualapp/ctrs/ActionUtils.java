/*
 * Pulses a view endlessly; one animator scales X and Y together, so its shape holds.
 */
package com.lornelix.dualapp.ctrs;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class ActionUtils {

    /**
     * Pulses the view between its size and 1.1 times it, without end.
     */
    public static void funcScaleAnim(View view) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        // Each 1000 ms cycle ends at 1, where it starts, so repeats join without a jump.
        pulse.setDuration(1000);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }
}
