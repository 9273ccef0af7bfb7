/*
 * Row click handler for FriendListFragment's Mate list that reads the clicked row's Mate from the
 * tag keyed by the row layout id and branches on its status. Statuses -1 and 2 open the personal
 * info screen. Status 0 starts SendSmsThread, status 1 starts FetchMessageThread, and any other
 * value does nothing.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.module.navigation.Navigator;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
    final FriendListFragment owner;

    public final void onItemClick( AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong )
    {
      // The row must have been bound by an adapter that sets this keyed tag, as FriendListAdapter
      // does; otherwise mate is null and getStatus throws.
      Mate mate = ( Mate ) paramView.getTag( R.layout.friends_list_class_item_mcampus );
      switch ( mate.getStatus() ){
        case -1:
          mate.getType().equals( "T" );
          Navigator.startPersonalInfo( this.owner.activity, mate.getId() );
          break;
        case 0:
          // Network work runs on new threads, and their results return to the UI through posts to
          // the fragment's list view.
          new SendSmsThread( this, mate ).start();
          break;
        case 1:
          new FetchMessageThread( this, mate ).start();
          break;
        case 2:
          mate.getType().equals( "T" );
          Navigator.startPersonalInfo( this.owner.activity, mate.getId() );
          break;
        default:
          break;
      }
    }

    ItemClickListener( FriendListFragment paramFriendListFragment )
    {
      this.owner = paramFriendListFragment;
    }
}
