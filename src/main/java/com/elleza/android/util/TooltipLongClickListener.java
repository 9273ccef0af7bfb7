/*
 * On long press, shows the PopupManager's popup centred on the last recorded touch point and
 * raised above it. While the popup layout still measures zero, the size is estimated from the item
 * size instead.
 */
package com.elleza.android.util;

import android.view.View;
import android.widget.TextView;

/**
 * 设置给{@link TextView}的长按监听器.
 * 目前的实现是对长按View, 显示在它上方。
 */
public final class TooltipLongClickListener implements View.OnLongClickListener {
  
  private final TextView anchorView;
  final PopupManager popup;
  
  /**
   * @param anchorView 锚点视图(用于确定弹出窗口的位置)
   */
  public TooltipLongClickListener(final PopupManager popup
      , TextView anchorView) {
    this.popup = popup;
    this.anchorView = anchorView;
  }
  
  @Override
  public boolean onLongClick(View preView) {
    // 声明弹出窗口(popupWindow)放置的位置
    int x = 0;
    int y = 0;
    
    // 按钮图片的高
    int bottomButtonHeight = DensityUtil.getItemSize(popup.activity) + 18;
    // 触摸点的横坐标
    int anchorX = (int) PopupManager.touchX;
    if (popup.popupLayout.getWidth() == 0) {
      x = anchorX - (DensityUtil.getItemSize(popup.activity) + 12) / 2;
    } else {
      x = anchorX - popup.popupLayout.getWidth() / 2;
    }
    // The lift is the distance from the touch to the anchor's bottom, plus the popup height, plus
    // 20; touchY 30, height 100 and popup 60 give 150, so the popup is shifted 150 px upward.
    y = anchorView.getHeight() - (int) PopupManager.touchY;
    if (popup.popupLayout.getHeight() == 0) {
      y += bottomButtonHeight;
    } else {
      y += popup.popupLayout.getHeight();
    }
    y += 20;
    // 显示在它上面(-y)
    popup.popup.showAsDropDown(preView, x, -y);
    // Returning false leaves the long click unconsumed.
    return false;
  }
}
