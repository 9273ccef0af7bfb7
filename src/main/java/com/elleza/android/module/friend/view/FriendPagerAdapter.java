/*
 * Fragment pager adapter that reads the page count and the pages straight from the activity's
 * fragments list. That list must be filled before the pager asks for pages, and its order sets the
 * order of the pages.
 */
package com.elleza.android.module.friend.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class FriendPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
  final FriendListMainActivity activity;
  
  public FriendPagerAdapter(FriendListMainActivity paramFriendListMainActivity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = paramFriendListMainActivity;
  }

  public final int getCount()
  {
    return this.activity.fragments.size();
  }

  public final Fragment getItem(int paramInt)
  {
    return (Fragment)this.activity.fragments.get(paramInt);
  }
}
