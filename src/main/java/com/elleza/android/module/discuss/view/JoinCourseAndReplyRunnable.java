/*
 * Joins the topic's course through CourseServiceImpl and then sends the pending reply; the topic's
 * course flag and the course-selected result are set before the reply goes out.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.discuss.service.model.Reply;

final class JoinCourseAndReplyRunnable implements Runnable {
	final DiscussHomeActivity activity;
	private final Reply reply;

	JoinCourseAndReplyRunnable(DiscussHomeActivity activity, Reply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public final void run() {
		// 加入微课堂
		int ret = CourseServiceImpl.getInstance().addCourse(activity.topic.getCourse());
		// Only a return of 1 counts as joined; any other value just shows a failure message and
		// sends nothing.
		if (ret == 1) {
			activity.topic.setIsMyCourse(1);
			DiscussHomeActivity.setCourseSelectedResult(activity);
			DiscussHomeActivity.sendReply(activity, reply);
		} else {
			DiscussHomeActivity.showMessage(activity, "添加失败");
		}
	}
}
