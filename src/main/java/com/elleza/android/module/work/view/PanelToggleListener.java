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
            com.d.a.t animator = com.d.a.t.a(panel, "alpha",
                    new float[]{1f});
            animator.b(600L);
            animator.a(new FadeInListener(this, panel));
            animator.a();
        } else {
            com.d.a.t animator = com.d.a.t.a(panel, "alpha",
                    new float[]{0f});
            animator.b(400L);
            animator.a(new FadeOutListener(this, panel));
            animator.a();
        }
    }

    final ExerciseEditFragment fragment;
    private final RelativeLayout panel;
}
