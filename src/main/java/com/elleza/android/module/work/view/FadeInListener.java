/*
 * Listener for PanelToggleListener's 600 ms fade to alpha 1. Once visible, the panel makes the
 * next toggle click take the fade-out branch.
 */
package com.elleza.android.module.work.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Only onAnimationStart acts, setting the panel VISIBLE. The other callbacks are empty.
 */
final class FadeInListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    FadeInListener(PanelToggleListener panelToggleListenerVariable,
                   RelativeLayout panel) {
        this.toggle = panelToggleListenerVariable;
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator aanimatorl) {
        // This is done at the start, not the end, because an INVISIBLE view would not show the
        // fade while it runs.
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator aanimatorl) {

    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator aanimatorl) {

    }

    final PanelToggleListener toggle;
    private final RelativeLayout panel;
}
