/*
 * Records in the shared PopupManager when the dropdown closed and marks it hidden. This gives
 * AnchorClickListener the time it uses to ignore a reopening click within 500 ms.
 */
package com.elleza.android.util;

import android.widget.PopupWindow;

final class AnchorDismissListener
  implements PopupWindow.OnDismissListener
{
  final AnchorClickListener parent;

  AnchorDismissListener(AnchorClickListener paramAnchorClickListener)
  {
    this.parent = paramAnchorClickListener;
  }

  @Override
  public final void onDismiss()
  {
    this.parent.owner.lastDismissTime = System.currentTimeMillis();
    this.parent.owner.dropdownShown = false;
  }
}
