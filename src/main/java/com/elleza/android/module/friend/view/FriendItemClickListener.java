/*
 * Row click handler for FriendListFragment2's list that opens the personal info screen for the
 * user shown in the clicked row.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.widegt.HeadView;

final class FriendItemClickListener implements AdapterView.OnItemClickListener{
    final FriendListFragment2 owner;

    FriendItemClickListener( FriendListFragment2 paramFriendListFragment2 ){
      super();
      this.owner=paramFriendListFragment2;
    }

    public final void onItemClick( AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong ){
    	HeadView headView=(HeadView)paramView.findViewById(R.id.app_friends_list_icon);
    	// The user id is element 0 of the int array stored as the row's HeadView tag, so whatever
    	// binds the row must set that tag before a click.
    	int[] id=(int[]) headView.getTag();
    	Navigator.startPersonalInfo(this.owner.getActivity(), id[0]);
    }
}
