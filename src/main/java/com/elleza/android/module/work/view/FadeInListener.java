package com.elleza.android.module.work.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Only the one-argument a callback acts, setting the panel VISIBLE. The other callbacks are empty.
 */
final class FadeInListener implements com.d.a.b {
    FadeInListener(PanelToggleListener panelToggleListenerVariable,
                   RelativeLayout panel) {
        this.toggle = panelToggleListenerVariable;
        this.panel = panel;
    }

    @Override
    public final void a(com.d.a.a_2 aanimatorl) {
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b(com.d.a.a_2 aanimatorl) {

    }

    final PanelToggleListener toggle;
    private final RelativeLayout panel;
}
