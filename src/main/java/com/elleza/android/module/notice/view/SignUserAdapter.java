/*
 * Binds users to rows of the sign-status item layout for ReceiverListFragment, inflating through
 * the owner's inflater and reusing rows via a SignUserViewHolder in the plain tag. No User is
 * stored on the row itself.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class SignUserAdapter extends BaseAdapter {
    
    final ReceiverListFragment owner;
    
    /**
     * Held by reference, so additions made to the caller's list change getCount.
     */
    List<User> users;
    
    public SignUserAdapter(ReceiverListFragment owner, List users) {
        this.owner = owner;
        this.users = users;
    }
    
    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignUserViewHolder holder;
        if (convertView == null) {
            holder = new SignUserViewHolder();
            convertView = owner.inflater.inflate(R.layout.notice_alreadysign_or_notsign_item_mcampus, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.headView = (HeadView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (SignUserViewHolder) convertView.getTag();
        }
        
        // Recycled rows are fully rebound here: both the name and the head view are set from the
        // current user.
        User user = users.get(position);
        holder.nameView.setText(user.getName());
        holder.headView.setHeadView(user);
        
        return convertView;
    }

}
