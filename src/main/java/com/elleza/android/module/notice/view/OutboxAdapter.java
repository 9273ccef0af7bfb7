/*
 * Draws each sent notice as a row showing its status, time and content, reusing rows through an
 * OutboxViewHolder kept in the plain view tag. Each bind also stores the row's MsgOut under a
 * keyed tag, which the item click and long-click listeners read.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.model.MsgOut;

import java.util.List;

final class OutboxAdapter extends BaseAdapter {
	@Override
	public final int getCount() {
		return this.messages.size();
	}

	@Override
	public final Object getItem(int i) {
		// Returns the boxed position, not the message; listeners get the message from the row's
		// keyed tag.
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		OutboxViewHolder holder;

		if (view == null) {
			holder = new OutboxViewHolder();
			// 设置界面加载的形式
			view = this.fragment.layoutInflater.inflate(
					R.layout.notice_outbox_item_mcampus, null, false);
			// 获取列表界面状态的同步阅读情况
			holder.statusView = (TextView) view
					.findViewById(R.id.notice_outbox_status);
			// 获取时间
			holder.timeView = (TextView) view
					.findViewById(R.id.notice_outbox_time);
			// 通知内容
			holder.contentView = (TextView) view
					.findViewById(R.id.notice_outbox_content);
			// 设置界面
			view.setTag(holder);

		} else {
			holder = (OutboxViewHolder) view.getTag();
		}

		MsgOut msgOut = this.messages.get(i);

		// The keyed tag is set on every bind so a recycled row always carries its current message.
		// The status line is the read count over the total, so 3 of 10 shows 状态：3/10.
		view.setTag(R.layout.notice_outbox_item_mcampus, msgOut);
		// 获取同步阅读状态
		holder.statusView.setText((new StringBuilder()).append("状态：")
				.append(msgOut.getReadedAmount()).append("/")
				.append(msgOut.getAmount()).toString());
		// 获取时间
		holder.timeView.setText(msgOut.getDate());
		// 获取通知内容
		holder.contentView.setText(msgOut.getContent());
		return view;
	}

	/**
	 * The fragment's own list, stored by reference, so removals made by delete results appear
	 * here.
	 */
	List<MsgOut> messages;

	final NoticeOutboxFragment fragment;

	public OutboxAdapter(NoticeOutboxFragment fragment, List messages) {
		this.fragment = fragment;
		this.messages = messages;
	}
}
