/*
 * Opens one course's detail screen from a my-group row and tells it which section to show, based
 * on the view that was clicked. The course is sent as JSON, and the course's pending update entry
 * and cover badge are cleared.
 */
package com.elleza.android.module.course.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;

final class MyGroupItemClickListener implements View.OnClickListener {
	CourseModel course;
	final MyGroupCourseAdapter adapter;
	View itemView;

	MyGroupItemClickListener(MyGroupCourseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The progress labels map to 1 for wares, 2 for homework and 3 for exams; a click on the
		// row itself keeps -1.
		int what = -1;

		switch (v.getId()) {
		case R.id.progress_courseware_tv:
			what = 1;
			break;
		case R.id.progress_assigment_tv:
			what = 2;
			break;
		case R.id.progress_exam_tv:
			what = 3;
			break;
		}

		// Falls back to the adapter's fragment when getParentFragment() returns null.
		Fragment fragmentToReturn = adapter.fragment.getParentFragment();
		if (fragmentToReturn == null) {
			fragmentToReturn = adapter.fragment;
		}
		((MyGroupFragmentNew) adapter.fragment).updateCourses.remove(course.getId());
		CourseModel course = this.course;
		Intent intent = new Intent(fragmentToReturn.getActivity(), NewMyGroupMainActivity_.class);
		intent.putExtra("ExtraWhatSee", what);
		intent.putExtra("CourseModel", new Gson().toJson(course));
		// Started for a result with request code 2 from the fragment chosen above, so that
		// fragment's onActivityResult receives the result.
		fragmentToReturn.startActivityForResult(intent, 2);

		adapter.setUpdateBadge(itemView, false);
	}

}
