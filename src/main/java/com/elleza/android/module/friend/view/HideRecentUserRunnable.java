/*
 * UI-thread task posted by FriendListFragment2.showRecentUser when there is no recent user. It
 * hides the recent-user row and shows the no-data text in its place, reversing what
 * ShowRecentUserRunnable does.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HideRecentUserRunnable implements Runnable{  		
    final FriendListFragment2 owner;
    private final LinearLayout layout;
    private final TextView view;

    HideRecentUserRunnable( FriendListFragment2 paramFriendListFragment2, LinearLayout paramLinearLayout, TextView paramTextView ){
      super();
      this.owner=paramFriendListFragment2;
      this.layout=paramLinearLayout;
      this.view=paramTextView;
    }

    public final void run(){
      this.layout.setVisibility(View.GONE);
      this.view.setVisibility(View.VISIBLE);
    }
}
