/*
 * Listener for PanelToggleListener's 400 ms fade to alpha 0.
 */
package com.elleza.android.module.work.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Only onAnimationEnd acts. It sets the panel INVISIBLE, the state
 * PanelToggleListener reads as hidden.
 */
final class FadeOutListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    FadeOutListener(PanelToggleListener panelToggleListener,
                    RelativeLayout panel) {
        this.toggle = panelToggleListener;
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator aanimatorl) {

    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Hiding waits for the end so the fade can be seen. Until then the panel is still not
        // INVISIBLE, so a click during the fade starts another fade-out.
        panel.setVisibility(View.INVISIBLE);
    }

    final PanelToggleListener toggle;
    private final RelativeLayout panel;
}
