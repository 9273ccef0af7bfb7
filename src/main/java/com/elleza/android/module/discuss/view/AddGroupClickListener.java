/*
 * Handles the create-topic click: when the activity's circleId is 0 and the topic's course is not
 * the user's, it shows a join-group dialog whose buttons go to AddGroupDialogListener; otherwise
 * it marks the activity dirty and opens the discussion form for the topic's course.
 */
package com.elleza.android.module.discuss.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class AddGroupClickListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	AddGroupClickListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.circleId == 0 && !activity.topic.isMyCourse()) {
			// 未加入课程小组时提示加入
			DialogInterface.OnClickListener joinGroupDialogListener = new AddGroupDialogListener(this);
			AlertDialog.Builder joinGroupDialog = new AlertDialog.Builder(activity);
			joinGroupDialog.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("添加小组").setMessage("加入该课程小组，才能创建话题。")
					.setPositiveButton("加入小组", joinGroupDialogListener)
					.setNegativeButton("取消", joinGroupDialogListener).show();
		} else {
			DiscussHomeActivity.markDirty(activity);
			Navigator.startDiscussForm(activity, 0, activity.topic.getCourse());
		}
	}
}
