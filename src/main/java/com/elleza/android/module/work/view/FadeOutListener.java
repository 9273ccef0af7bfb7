package com.elleza.android.module.work.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Only the one-argument b callback acts. It sets the panel INVISIBLE, the state
 * PanelToggleListener reads as hidden.
 */
final class FadeOutListener implements com.d.a.b {
    FadeOutListener(PanelToggleListener panelToggleListener,
                    RelativeLayout panel) {
        this.toggle = panelToggleListener;
        this.panel = panel;
    }

    @Override
    public final void a(com.d.a.a_2 animator) {

    }

    @Override
    public final void a() {

    }

    @Override
    public final void b(com.d.a.a_2 animator) {
        panel.setVisibility(View.INVISIBLE);
    }

    final PanelToggleListener toggle;
    private final RelativeLayout panel;
}
