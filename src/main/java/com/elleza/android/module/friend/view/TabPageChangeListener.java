/*
 * Keeps the tab highlight in step with the pager. Page 0 selects the left tab and deselects the
 * right one, and any other page does the reverse. TabClickListener reads this selected state to
 * ignore repeat clicks, and the scroll callbacks do nothing.
 */
package com.elleza.android.module.friend.view;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final FriendListMainActivity activity;

    TabPageChangeListener(FriendListMainActivity paramFriendListMainActivity)
    {
      super();
      this.activity = paramFriendListMainActivity;
    }

    public final void onPageScrollStateChanged(int paramInt)
    {
    }

    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
    }

    public final void onPageSelected(int paramInt){
      if (0 == paramInt){
        this.activity.leftTab.setSelected(true);
        this.activity.rightTab.setSelected(false);
        return;
      }
      this.activity.leftTab.setSelected(false);
      this.activity.rightTab.setSelected(true);
    }
}
