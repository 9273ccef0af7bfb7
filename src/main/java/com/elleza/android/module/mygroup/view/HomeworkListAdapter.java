/*
 * Binds Homework items to rows of the homework list, reusing rows through a HomeworkViewHolder
 * kept in each row's tag. Each row shows the title, a start-to-end time range, a scoring label
 * from the type, a chapter label from the unit, and an icon chosen from teacher mode and the
 * finished flag.
 */
package com.elleza.android.module.mygroup.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.widegt.LeanTextView;

import java.util.List;

final class HomeworkListAdapter extends ArrayAdapter<Homework> {

	/**
	 * Item bound by the current getView call; only that call reads it.
	 */
	private Homework homework;
	int layoutRes = R.layout.mygroup_work_list_item_mcampus;

	public HomeworkListAdapter(HomeworkListFragment homeworkListFragment,
			Context activity, List<Homework> list) {
		super(activity, R.layout.mygroup_work_list_item_mcampus, list);
		fragment = homeworkListFragment;
	}

	public View getView(int position, View view, ViewGroup parent) {
		HomeworkViewHolder holder;
		// A new row is inflated and its children looked up once, while a recycled row takes the
		// holder from its tag.
		if (view == null) {
			view = fragment.inflater.inflate(layoutRes, null, false);
			holder = new HomeworkViewHolder();
			holder.titleView = (TextView) view
					.findViewById(R.id.mygroup_work_list_item_title);
			holder.timeView = (TextView) view
					.findViewById(R.id.mygroup_work_list_item_time);
			holder.opIcon = (ImageView) view
					.findViewById(R.id.mygroup_work_list_item_ope_iv);
			holder.scoreView = ((TextView) view
					.findViewById(R.id.mygroup_work_list_item_scoring));
			holder.chapterLayout = (RelativeLayout) view.findViewById(R.id.rl);
			view.setTag(holder);

		} else {
			holder = (HomeworkViewHolder) view.getTag();
		}
		homework = getItem(position);

		// Type 0 gets the scored label and any other type the unscored one.
		if (homework.getType() == 0) {
			holder.scoreView.setText("计分");
		} else {
			holder.scoreView.setText("不计分");
		}

		holder.timeView.setText("起止时间：" + homework.getStartTime() + "-"
				+ homework.getEndTime());
		// Teachers, and students whose homework is finished (nonzero), get the view icon; the rest
		// get the modify icon.
		if (fragment.teacherMode || homework.getFinished() != 0) {
			holder.opIcon.setImageResource(R.drawable.app_button_view_mcampus);
		} else {
			holder.opIcon
					.setImageResource(R.drawable.app_button_modify_mcampus);
		}

		holder.titleView.setText(homework.getTitle());

		LeanTextView leanTextView = (LeanTextView) holder.chapterLayout
				.findViewById(R.id.chapter_text);
		// Unit 0 gets the general label; unit 3, for example, is shown as chapter 3.
		if (homework.getUnit() == 0) {
			leanTextView.setText("综合");
		} else {
			leanTextView.setText("第" + homework.getUnit() + "章");
		}
		return view;
	}

	final HomeworkListFragment fragment;
}
