/*
 * Touch listener that stores each event's x and y, relative to the view, in PopupManager's static
 * fields and returns false, so the view still handles the touch as usual.
 */
package com.elleza.android.util;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPositionListener
        implements View.OnTouchListener
{
    final PopupManager owner;

    public TouchPositionListener(PopupManager paramPopupManager)
    {
        this.owner = paramPopupManager;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        PopupManager.touchX = paramMotionEvent.getX();
        PopupManager.touchY = paramMotionEvent.getY();
        return false;
    }
}
