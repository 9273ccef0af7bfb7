package com.elleza.android.module.course.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Exposes a view's height as a property for the height animation.
 */
public class MyGroupFragmentNew$AnimHeight {

    final MyGroupFragmentNew fragment;
    View view;

    public MyGroupFragmentNew$AnimHeight(MyGroupFragmentNew fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * getHeight and setHeight form the "height" property that ObjectAnimator reads and writes.
     */
    public int getHeight() {
        return view.getHeight();
    }

    public void setHeight(int height) {
        // Replaces the layout params entirely, so the parent must be a RelativeLayout. Earlier
        // margins and rules are dropped, and the width stays at the current measured width.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(view.getWidth(), height);
        view.setLayoutParams(p);
        view.invalidate();

    }
}
