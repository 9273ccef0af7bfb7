/*
 * Binds replies to rows with a ReplyViewHolder kept as the row's plain tag for reuse. Each bind
 * also stores the Reply under the layout id key, which ReplyItemClickListener reads on a tap. The
 * replies list is held by reference from ReplyListFragment.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.model.Reply;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class ReplyListAdapter extends BaseAdapter {
    
    final ReplyListFragment fragment;
    
    List<Reply> replies;
    
    public ReplyListAdapter(ReplyListFragment f, List replies) {
        fragment = f;
        this.replies = replies;
    }
    
    @Override
    public int getCount() {
        return replies.size();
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
        ReplyViewHolder holder;
        if (convertView == null) {
            holder = new ReplyViewHolder();
            // Uses the fragment's inflater, set in onCreateView; rows are inflated without
            // attaching to a parent.
            convertView = fragment.inflater.inflate(R.layout.notice_reply_item_mcampus, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.notice_inbox_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.notice_inbox_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.notice_inbox_content);
            holder.headView = (HeadView) convertView.findViewById(R.id.icon);
            holder.repliedView = convertView.findViewById(R.id.replied_rl);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        
        Reply reply = replies.get(position);
        // Set on every bind so a recycled row always carries the reply it now shows.
        convertView.setTag(R.layout.notice_reply_item_mcampus, reply);
        
        holder.nameView.setText(reply.getName());
        holder.timeView.setText(reply.getDate());
        holder.contentView.setText(reply.getContent());
        holder.headView.setHeadView(reply);
        holder.repliedView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        
        return convertView;
    }

}
