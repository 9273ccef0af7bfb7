/*
 * Manages an activity's short-lived UI. It keeps one AlertDialog, reused for custom views and
 * loading messages. It also builds a menu PopupWindow filled with tappable text items and placed
 * at given coordinates, plus a dropdown popup driven by AnchorClickListener. Package-visible
 * fields are shared with the listener classes: TouchPositionListener writes touchX and touchY, and
 * the anchor listeners update dropdownPopup, anchorView, dropdownShown and lastDismissTime. The
 * dialog methods swallow exceptions, so a failed show leaves nothing on screen and raises no
 * error.
 */
package com.elleza.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elleza.android.R;

public final class PopupManager
{
    /**
     * Last touch position relative to the touched view. The fields are static, so every
     * PopupManager shares one value.
     */
    static float touchX = 0.0F;
    static float touchY = 0.0F;
    public LinearLayout popupLayout;
    PopupWindow dropdownPopup;
    View anchorView;
    /**
     * Both fields are written by the anchor listeners; a dismissal within the last 500 ms makes
     * the next anchor click close the dropdown instead of opening it.
     */
    boolean dropdownShown;
    long lastDismissTime = 0L;
    Activity activity;
    private AlertDialog dialog;
    /**
     * Static text that CopyClickListener puts on the clipboard; it must be set before that
     * listener fires.
     */
    public static String copiedText;
    public PopupWindow popup;

    public PopupManager(Activity paramActivity)
    {
        this.activity = paramActivity;
        // One dialog per manager, reused by showDialog, showLoading and toggleLoading, so each
        // call replaces what the previous one showed.
        this.dialog = new AlertDialog.Builder(paramActivity).create();
    }

    private View createLoadingView() {
        View localView = LayoutInflater.from(this.activity).inflate(R.layout.login_alertdialog, null);
        TextView localTextView = (TextView)localView.findViewById(R.id.text_login_alertdialog);
        localTextView.setText("加载中...");
        return localView;
    }

    /**
     * The layout and the popup are built on the first call and reused after that; later calls only
     * refill the items. With null listeners the existing items stay as they are. The popup does
     * not take focus and closes on an outside touch.
     */
    public final PopupWindow createPopup(View paramView, String[] paramArrayOfString, View.OnClickListener[] paramArrayOfOnClickListener)
    {
        if (popupLayout == null) {
            this.popupLayout = ((LinearLayout)LayoutInflater.from(paramView.getContext()).inflate(R.layout.app_popup_window, null, false));
        }
        if (popup == null) {
            this.popup = new PopupWindow(this.popupLayout, -2, -2);
            this.popup.setFocusable(false);
            this.popup.setOutsideTouchable(true);
            this.popup.setBackgroundDrawable(new BitmapDrawable());
        }
        if (paramArrayOfOnClickListener != null)
            fillMenuItems(this.popupLayout, paramArrayOfString, paramArrayOfOnClickListener);

        return popup;
    }

    /**
     * Texts and listeners are paired by index, so the listener array must be at least as long as
     * the text array. Every item after the first gets a 10-pixel left margin.
     */
    public static void fillMenuItems(LinearLayout paramLinearLayout, String[] paramArrayOfString, View.OnClickListener[] paramArrayOfOnClickListener) {
        paramLinearLayout.removeAllViews();
        for (int i = 0; i < paramArrayOfString.length; i++) {
            TextView localTextView = new TextView(paramLinearLayout.getContext());

            localTextView.setText(paramArrayOfString[i]);
            // 文字颜色
            localTextView.setTextColor(paramLinearLayout.getResources().getColor(android.R.color.white));
            // 文字大小
            localTextView.setTextSize(2, 16.0F);

            localTextView.setOnClickListener(paramArrayOfOnClickListener[i]);
            if (i > 0) {
                // 创建LayoutParams
                LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                // 与前一项的间距
                localLayoutParams.setMargins(10, 0, 0, 0);
                localTextView.setLayoutParams(localLayoutParams);
            }
            paramLinearLayout.addView(localTextView);
        }
    }

    public final void dismissDropdown() {
        if (this.dropdownPopup != null)
            this.dropdownPopup.dismiss();
    }

    public final void setDismissListener(DialogInterface.OnDismissListener paramOnDismissListener)
    {
        this.dialog.setOnDismissListener(paramOnDismissListener);
    }

    public final void showDialog(View paramView)
    {
        try
        {
            // The dialog is shown before setContentView, so the given view replaces the layout
            // AlertDialog installs when first shown.
            this.dialog.show();
            this.dialog.getWindow().setLayout(-2, -2);
            this.dialog.setContentView(paramView);
            this.dialog.setCanceledOnTouchOutside(true);
        }
        catch (Exception localException)
        {
        }
    }

    public final void showDropdownAt(View paramView, float paramFloat1, float paramFloat2, int paramInt)
    {
        // Centres the popup horizontally on the x coordinate. Before the layout is measured its
        // width is 0, so the width is estimated as count times item size plus 12. With x = 300,
        // count 3 and item size 60, the estimate is 192 and the x offset is 300 - 96 = 204.
        int i = (int)paramFloat1 - ((this.popupLayout.getWidth() == 0) ? paramInt * DensityUtil.getItemSize(this.activity) + 12 : this.popupLayout.getWidth()) / 2;
        // Places the popup's bottom 20 px above the y coordinate. With view height 800, y = 500
        // and popup height 50, k is 300 + 70 = 370, so the top sits 430 px below the view's top.
        // Before measurement, item size + 18 stands in for the height.
        int k = paramView.getHeight() - (int)paramFloat2 + (this.popupLayout.getHeight() == 0 ? DensityUtil.getItemSize(this.activity) + 18 : this.popupLayout.getHeight() + 20);
        this.popup.showAsDropDown(paramView, i, -k);
    }

    /**
     * Clicking the first view toggles a dropdown whose content is the second view; nothing is
     * bound if either view is null.
     */
    public final void bindAnchor(View paramView1, View paramView2, ViewGroup.LayoutParams paramLayoutParams)
    {
        if ((paramView1 == null) || (paramView2 == null))
            return;
        paramView1.setOnClickListener(new AnchorClickListener(this, paramView2, paramLayoutParams));
    }

    /**
     * A null or empty message keeps the default loading text; the boolean decides whether an
     * outside touch closes the dialog.
     */
    public final void showLoading(String paramString, boolean paramBoolean)
    {
        try
        {
            this.dialog.show();
            this.dialog.getWindow().setLayout(-2, -2);
            View localView = createLoadingView();
            if ((paramString != null) && (!paramString.equals("")))
            {
                TextView localTextView = (TextView)localView.findViewById(R.id.text_login_alertdialog);
                localTextView.setText(paramString);
            }
            this.dialog.setContentView(localView);
            this.dialog.setCanceledOnTouchOutside(paramBoolean);
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * Showing is skipped while the dialog is visible, so its current content is kept. Hiding
     * dismisses whatever the dialog holds, including a view from showDialog.
     */
    public final void toggleLoading(boolean show)
    {
        try
        {
            if (show)
            {
                if (!this.dialog.isShowing())
                {
                    this.dialog.show();
                    this.dialog.getWindow().setLayout(-2, -2);
                    this.dialog.setCanceledOnTouchOutside(true);
                    this.dialog.setContentView(createLoadingView());
                }
            } else {
                this.dialog.dismiss();
            }
        } catch (Exception localException) {
        }
    }
}
