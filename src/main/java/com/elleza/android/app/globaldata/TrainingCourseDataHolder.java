/*
 * Keeps the course-selection SharedPreferences and an editor over it. The editor is static, so
 * each new instance replaces the one that every instance shares.
 */
package com.elleza.android.app.globaldata;

import android.content.SharedPreferences;

/**
 * 课程选择状态
 */
public final class TrainingCourseDataHolder extends BaseDataHolder {

	private static android.content.SharedPreferences.Editor editor;

	private String trainingCourseKey = "training_course_id"; 
 
	public TrainingCourseDataHolder(SharedPreferences sp) {
		super(sp);
		editor = sp.edit();
	}

}
