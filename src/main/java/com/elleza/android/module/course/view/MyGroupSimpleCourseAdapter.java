/*
 * A variant of MyGroupCourseAdapter whose progress labels show only totals (ware count, homework
 * count and exam count) without finished counts. The badge and the homework colouring work as in
 * the base class.
 */
package com.elleza.android.module.course.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.course.service.model.CourseModel;

import java.util.List;

final class MyGroupSimpleCourseAdapter extends MyGroupCourseAdapter {
	final MyGroupFragmentNew fragment2;

	public MyGroupSimpleCourseAdapter(MyGroupFragmentNew fragment, Context ctx, List<CourseModel> list) {
		super(fragment, ctx, list);
		this.fragment2 = fragment;
	}

	@Override
	protected final void bindProgress(int position, View itemView, CourseModel item) {
		// The base binding runs first and its texts are then overwritten, so the totals set below
		// are what the row shows.
		super.bindProgress(position, itemView, item);
		((TextView) itemView.findViewById(R.id.progress_courseware_tv)).setText("课件(" + item.getWareCount() + ")");

		TextView homeworkText = (TextView) itemView.findViewById(R.id.progress_assigment_tv);
		String homeworkTxtStr = "作业(" + item.getHomeworkCount() + ")";
		homeworkText.setText(homeworkTxtStr);

		TextView examText = (TextView) itemView.findViewById(R.id.progress_exam_tv);
		examText.setText("考试(" + item.getExamCount() + ")");
	}

	@Override
	protected final void bindUpdateState(int position, CourseModel item, View convertview) {
		super.bindUpdateState(position, item, convertview);
	}

}
