/*
 * List adapter over the invite activity's Mate list, built like FriendListAdapter. A row is
 * inflated only when no recycled view is supplied, and its child views are cached once in an
 * InviteItemHolder. Each bound row also carries its Mate under a tag keyed by the row layout id.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class InviteListAdapter extends BaseAdapter
{
	final FriendListInviteActivity activity;
	List<Mate> mates;

	public InviteListAdapter(FriendListInviteActivity mActivity, List mList ){
		super();
		this.activity=mActivity;
		mates = mList;
	}

	@Override
	public final int getCount(){
		return this.mates.size();
	}

	@Override
	public final Object getItem(int paramInt){
		// Returns the position boxed as an Integer rather than the Mate, so code that needs the
		// Mate reads the row's keyed tag or the mates list.
		return Integer.valueOf(paramInt);
	}

	@Override
	public final long getItemId( int paramInt ){
		return paramInt;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ){
		InviteItemHolder holder;
		// A new row keeps its holder in the plain tag, and a recycled row gets the holder back
		// from that tag without calling findViewById again.
		if ( convertView == null ){
			holder = new InviteItemHolder();
			convertView = this.activity.inflater.inflate( R.layout.friends_list_class_item_mcampus, null, false );
			holder.nameView = ((TextView) convertView.findViewById(R.id.friends_list_invite_item_name));
			holder.headView = ((HeadView)convertView.findViewById( R.id.app_friends_list_icon ));
			holder.inviteView = ((TextView) convertView.findViewById(R.id.friends_list_invite_item_icon));
			// The Boolean false tag on the invite view is set only at inflation; a recycled row
			// keeps its earlier value.
			holder.inviteView.setTag(Boolean.valueOf(false));
			convertView.setTag( holder );
		}else{
			holder = ((InviteItemHolder) convertView.getTag());
		}

		Mate mate = ((Mate) this.mates.get(position));
		// Stored under a key so it sits beside the holder tag instead of replacing it.
		convertView.setTag( R.layout.friends_list_class_item_mcampus, mate );
		holder.nameView.setText( mate.getName() );
		holder.headView.setHeadView( mate );
		// The invite view's status look is left to the activity's static helper, and this runs on
		// every bind, new or recycled.
		FriendListInviteActivity.showMateStatus( this.activity, holder.inviteView, mate );

		return convertView;
	}
}
