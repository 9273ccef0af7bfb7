/*
 * Handles taps on the homework list. Teachers go to HomeworkUsersActivity with the homework's
 * course, id, type and title. Students go to WorkMainAcivity with the work id, the fragment's
 * course id, the finished flag and the title.
 */
package com.elleza.android.module.mygroup.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.work.view.WorkMainAcivity;

final class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one higher than the index into list, so position 1 opens the first
		// homework.
		int p = position - 1;
		if (fragment.teacherMode) { // 老师：跳转到学员列表
			Homework homework = fragment.list.get(p);
			Intent intent = new Intent(fragment.getActivity(),
					HomeworkUsersActivity.class);
			intent.putExtra("homeworkuser_cid",
					homework.getCourseId());
			intent.putExtra("homeworkuser_hwid",
					homework.getId());
			intent.putExtra("homeworkuser_hwt",
					homework.getType());
			intent.putExtra("homeworkuser_title", homework
					.getTitle());
			fragment.getActivity().startActivity(intent);
		} else { // 学生：跳转到答题界面
			Activity activity = fragment.getActivity();
			// The course id comes from the fragment, while the teacher branch takes it from the
			// homework.
			int workId=this.fragment.list.get(p).getId();
			int courseId = this.fragment.courseId;
			int finished=this.fragment.list.get(p).getFinished();
			String workName=this.fragment.list.get(p).getTitle();
			Intent intent=new Intent();
			intent.putExtra("workId", workId);
			intent.putExtra("courseId", courseId);
			intent.putExtra("finished", finished);
			intent.putExtra("finished",finished);
			intent.putExtra("workName", workName);
			intent.setClass(activity, WorkMainAcivity.class);
	        activity.startActivity(intent);
		}
	}

	HomeworkItemClickListener(HomeworkListFragment homeworkListFragment) {
		fragment = homeworkListFragment;
	}

	final HomeworkListFragment fragment;
}
