/*
 * Click handler that shows or hides a dropdown PopupWindow owned by PopupManager, placed below the
 * clicked view. It puts its own view into the owner as popup content. It creates the shared popup
 * on first use, with a transparent background, outside-touch dismissal and an
 * AnchorDismissListener. It then checks the owner's lastDismissTime to decide whether this click
 * opens the popup or only closes it. Together with AnchorDismissListener, this stops the tap that
 * closed the popup by touching outside it from reopening it at once.
 */
package com.elleza.android.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

final class AnchorClickListener
        implements View.OnClickListener
{
    final PopupManager owner;
    /**
     * Despite its name, this view becomes the popup's content; the clicked view v is what the
     * popup is dropped below.
     */
    private final View anchor;
    private final int gravity;
    private final int offsetX;
    private final int offsetY;
    private final ViewGroup.LayoutParams params;

    AnchorClickListener(PopupManager paramPopupManager, View paramView, ViewGroup.LayoutParams paramLayoutParams)
    {
        this.owner = paramPopupManager;
        this.anchor = paramView;
        this.params = paramLayoutParams;

        // All three are fixed at 0, so onClick always takes the showAsDropDown branch with no
        // offset.
        this.gravity = 0;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    @Override
    public final void onClick(View v)
    {
        // Both branches assign the same view, so afterwards owner.anchorView is always this
        // listener's view; listeners sharing one owner each swap in their own content.
        if (this.owner.anchorView == null)
            this.owner.anchorView = this.anchor;
        else if (!this.owner.anchorView.equals(this.anchor))
            this.owner.anchorView = this.anchor;
        if (this.owner.dropdownPopup == null)
        {
            // Uses the given size when params exist; -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            if (this.params != null)
                this.owner.dropdownPopup = new PopupWindow(this.owner.anchorView, this.params.width, this.params.height);
            else {
                this.owner.dropdownPopup = new PopupWindow(this.owner.anchorView, -2, -2);
            }
            // Colour 0 makes the popup's background fully transparent.
            ColorDrawable drawable = new ColorDrawable(0);
            this.owner.dropdownPopup.setBackgroundDrawable(drawable);
            this.owner.dropdownPopup.setOutsideTouchable(true);
            this.owner.dropdownPopup.setOnDismissListener(new AnchorDismissListener(this));
        } else {
            // An existing popup is reused with the swapped content instead of being created again.
            this.owner.dropdownPopup.setContentView(this.owner.anchorView);
            this.owner.dropdownPopup.update();
        }
        // A dismissal at most 500 ms ago, usually caused by this same tap landing outside the
        // popup, forces shown to true, so the code below only calls dismiss. A dismissal at t=1000
        // with a click at t=1200 leaves the popup closed; a click at t=1600 reopens it.
        if (System.currentTimeMillis() - this.owner.lastDismissTime <= 500L)
        {
            this.owner.lastDismissTime = System.currentTimeMillis();
            this.owner.dropdownShown = true;
        } else {
            // Resetting to 0 makes the next comparison fail until a new dismissal is recorded.
            this.owner.lastDismissTime = 0L;
            this.owner.dropdownShown = false;
        }

        if (!this.owner.dropdownShown) {
            if (this.gravity == 0)
                this.owner.dropdownPopup.showAsDropDown(v, this.offsetX, this.offsetY);
            else {
                this.owner.dropdownPopup.showAtLocation(v, this.gravity, this.offsetX, this.offsetY);
            }
            this.owner.dropdownShown = true;
        } else {
            this.owner.dropdownPopup.dismiss();
        }
    }
}
