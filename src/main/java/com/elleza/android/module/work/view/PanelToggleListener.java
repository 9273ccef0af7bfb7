package com.elleza.android.module.work.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Fades the panel toward alpha 1 when it is INVISIBLE, otherwise toward 0. The visibility itself
 * is changed by FadeInListener and FadeOutListener.
 */
final class PanelToggleListener implements View.OnClickListener {
    /**
     * @param fragment Param to ExerciseEditFragment.class {@code ExerciseEditFragment}
     * @param panel    Param for RelativeLayout {@code RelativeLayout}
     */
    PanelToggleListener(ExerciseEditFragment fragment, RelativeLayout panel) {
        this.fragment = fragment;
        this.panel = panel;
    }

    /**
     * On click show or hide the panel.
     *
     * @param view View parameter of the listener {@code View}
     */
    public final void onClick(View view) {
        // Only INVISIBLE counts as hidden, so a GONE panel takes the fade-out branch.
        if (panel.getVisibility() == View.INVISIBLE) {
            com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(panel, "alpha",
                    new float[]{1f});
            animator.setDuration(600L);
            animator.addListener(new FadeInListener(this, panel));
            animator.start();
        } else {
            com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(panel, "alpha",
                    new float[]{0f});
            animator.setDuration(400L);
            animator.addListener(new FadeOutListener(this, panel));
            animator.start();
        }
    }

    final ExerciseEditFragment fragment;
    private final RelativeLayout panel;
}
