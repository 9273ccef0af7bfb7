/*
 * Backs the contact picker list with one row per Group, reusing inflated rows through a
 * GroupViewHolder kept in the plain view tag. Each bind shows only the group section of the row:
 * the group checkbox shows the Group's name and checked flag, and a detail view opens that group's
 * members. The Group is also stored as a tag on the row and on both controls, so the listeners
 * made here read it from the view they receive instead of looking up a position.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.model.Group;

import java.util.List;

final class GroupAdapter extends BaseAdapter {
	@Override
	public final int getCount() {
		return this.groups.size();
	}

	@Override
	public final Object getItem(int i) {
		// Returns the boxed position, not the Group; code that needs the Group reads it from the
		// row or control tags.
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		GroupViewHolder holder;

		if (view == null) {
			holder = new GroupViewHolder();
			// 设置加载的视图
			view = this.activity.inflater.inflate(
					R.layout.notice_select_contact_item_mcampus, null, false);
			// 班级
			holder.memberLayout = (LinearLayout) view
					.findViewById(R.id.notice_select_contact_ll);
			// 名称
			holder.nameView = (TextView) view
					.findViewById(R.id.notice_select_contact_ll_name);
			// 分组的复选按钮，班级
			holder.memberCheckBox = (CheckBox) view
					.findViewById(R.id.notice_select_contact_ll_cb);
			// 班级分组logo图
			holder.iconView = (ImageView) view
					.findViewById(R.id.notice_select_contact_ll_icon);
			// 布局设置
			holder.groupLayout = (RelativeLayout) view
					.findViewById(R.id.notice_select_contact_group_rl);
			// 选择框
			holder.groupCheckBox = (CheckBox) view
					.findViewById(R.id.notice_select_contact_group_cb);
			// 分组详情
			holder.groupDetailView = (TextView) view
					.findViewById(R.id.notice_select_contact_group_detail);
			// Padding is applied once per inflated row, not on every bind, because recycled rows
			// keep it.
			this.activity.applyCheckBoxPadding(holder.memberCheckBox);
			this.activity.applyCheckBoxPadding(holder.groupCheckBox);
			// 设置界面
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}

		// 当前分组
		Group group = this.groups.get(i);

		// This keyed tag is separate from the plain tag that holds the holder, so a row carries
		// both its holder and its current Group.
		view.setTag(R.layout.notice_select_contact_item_mcampus, group);

		// Rows are recycled, so visibility is set on every bind: the group section is shown and
		// the member section is hidden.
		holder.groupLayout.setVisibility(View.VISIBLE);
		holder.memberLayout.setVisibility(View.GONE);
		// The Group is tagged on the checkbox and the detail view so that GroupCheckChangeListener
		// and GroupDetailClickListener, which hold only the adapter, can find the right Group from
		// the clicked view.
		holder.groupCheckBox.setTag(group);
		// 布局的文字
		holder.groupCheckBox.setText(group.getName());
		// 获取布局选择状态
		holder.groupCheckBox.setChecked(group.isChecked());
		// 当点击班级的时候
		holder.groupCheckBox
				.setOnCheckedChangeListener(new GroupCheckChangeListener(this));
		holder.groupDetailView.setTag(group);
		holder.groupDetailView
				.setOnClickListener(new GroupDetailClickListener(this));

		return view;
	}

	List<Group> groups;

	final NoticeSelectContactActivity activity;

	public GroupAdapter(NoticeSelectContactActivity activity, List groups) {
		this.activity = activity;
		this.groups = groups;
	}
}
