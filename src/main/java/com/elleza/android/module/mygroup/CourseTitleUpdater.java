/*
 * Fills the activity's header from its loaded course: tab 3's tip gets topicCount, the title text
 * gets a course-name label plus the title, and the cover image is loaded with the course cover
 * options.
 */
package com.elleza.android.module.mygroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.app.ImageOptions;

final class CourseTitleUpdater implements Runnable {
	final NewMyGroupMainActivity activity;

	CourseTitleUpdater(NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The header is left unchanged until course is set, so running this before the course
		// loads draws nothing.
		if (this.activity.course != null) {
			this.activity.setTabTip(3, this.activity.topicCount);
			this.activity.titleText.setText("课程名称:" + this.activity.course.getTitle());
			ImageLoader.getInstance().displayImage(this.activity.course.getBookCover(), this.activity.coverImage,
					ImageOptions.courseCoverOptions);
		}
	}
}
