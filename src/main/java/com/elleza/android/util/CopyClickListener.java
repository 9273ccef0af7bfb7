/*
 * Menu-item handler that copies PopupManager's static copiedText to the clipboard through
 * DensityUtil, then closes the owner's popup. copiedText must already be set, since the text view
 * only supplies the context. If the copy throws, the popup stays open.
 */
package com.elleza.android.util;

import android.view.View;
import android.widget.TextView;

public final class CopyClickListener
        implements View.OnClickListener
{
    final PopupManager owner;
    private final TextView textView;

    public CopyClickListener(PopupManager paramPopupManager, TextView paramTextView)
    {
        this.owner = paramPopupManager;
        this.textView = paramTextView;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            DensityUtil.copyToClipboard(PopupManager.copiedText, this.textView.getContext());
            owner.popup.dismiss();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
