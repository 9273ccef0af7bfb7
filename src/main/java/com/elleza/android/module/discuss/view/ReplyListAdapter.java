/*
 * Adapter that shows the reply list as rows of name, head image, time and mention-highlighted
 * text. A row layout is inflated only when no recycled view is offered, and its child views are
 * kept in a ReplyViewHolder as the plain tag. The bound Reply goes under a keyed tag, which
 * ReplyItemClickListener reads back on tap.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.discuss.service.model.Reply;
import com.elleza.android.util.MentionText;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;

import java.util.List;

final class ReplyListAdapter extends BaseAdapter {
	final DiscussHomeActivity activity;
	/**
	 * Stored as given, not copied; getCount reads its current size on every call.
	 */
	List<Reply> replies;

	public ReplyListAdapter(DiscussHomeActivity activity, List replies) {
		this.activity = activity;
		this.replies = replies;
	}

	public final int getCount() {
		return this.replies.size();
	}

	/**
	 * Returns the position itself; getView takes its data straight from replies.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder = null;
		if (convertView == null) {
			holder = new ReplyViewHolder();
			// 加载评论列表子项视图
			convertView = this.activity.inflater.inflate(R.layout.discuss_home_list_item_mcampus, null, false);
			// 评论人名
			holder.name = ((TextView) convertView.findViewById(R.id.discuss_home_item_name));
			// 评论人头像
			holder.head = ((HeadView) convertView.findViewById(R.id.discuss_home_item_icon));
			// 评论时间
			holder.time = ((TextView) convertView.findViewById(R.id.discuss_home_item_time));
			// 评论内容
			holder.text = ((TextViewFixTouchConsume) convertView.findViewById(R.id.discuss_home_item_text));
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		Reply reply = (Reply) this.replies.get(position);
		// Set on every bind, so a recycled row always carries the reply it currently shows.
		convertView.setTag(R.layout.discuss_home_list_item_mcampus, reply);
		holder.name.setText(reply.getSender().getName());
		holder.head.setHeadView(reply.getSender());
		holder.time.setText(reply.getCreatetime());

		String replyText = reply.getContent();
		/* 评论中可能出现@出现的情况，需要高亮处理 */
		String userName = reply.getAtUserName();
		// A null, empty or whitespace-only at-user name adds no prefix; e.g. name "ann" and
		// content "hi" give "@ann hi".
		if (userName != null && userName.trim().length() != 0) {
			replyText = "@" + userName + " " + replyText;
		}

		MentionText.setMentionText(holder.text, replyText, reply.getAtUsers(), null);
		return convertView;
	}
}
