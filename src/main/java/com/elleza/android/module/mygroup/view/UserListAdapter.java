/*
 * Binds the students of HomeworkUsersActivity to rows showing name and avatar, reading from the
 * list that the pull-to-refresh view fills. Each row keeps its UserViewHolder as the plain tag and
 * its current User under the layout id key, which HomeworkUserClickListener reads.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class UserListAdapter extends BaseAdapter {


	public UserListAdapter(HomeworkUsersActivity activity,List<User> users) {
		super();
		this.activity=activity;
		this.users=users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the User; callers read the User from the row tag
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View pView, ViewGroup parent) {
		UserViewHolder holder;
		if (pView == null){
			holder=new UserViewHolder();
			pView=this.activity.inflater.inflate(R.layout.friends_list_class_item_mcampus,null,false);
			holder.nameView=(TextView)pView.findViewById(R.id.friends_list_invite_item_name);
			holder.avatarView=(HeadView)pView.findViewById(R.id.app_friends_list_icon);
			// The invite icon of the shared row layout is hidden for this list.
			pView.findViewById(R.id.friends_list_invite_item_icon).setVisibility(View.GONE);
			
			pView.setTag(holder);
		}else{
			holder=(UserViewHolder)pView.getTag();
		}
       User user=users.get(position);
       pView.setTag(R.layout.friends_list_class_item_mcampus, user);
       holder.nameView.setText(user.getName());
       holder.avatarView.setHeadView(user);
		return pView;
	}
	
	
	
	
	final HomeworkUsersActivity activity;
    List<User> users;
}
