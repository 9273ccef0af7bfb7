/*
 * Handles the previous and next homework links: the clicked view's tag is parsed as a work id, and
 * a positive id starts WorkMainAcivity again with that workId and the current courseId, then
 * finishes the current activity. An id of 0 or less does nothing.
 */
package com.elleza.android.module.work.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ResultNavClickListener implements View.OnClickListener {
    final ExerciseResultFragment fragment;

    ResultNavClickListener(ExerciseResultFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // A null tag becomes "null" here, and any non-numeric tag makes parseInt throw
        // NumberFormatException.
        String tag = v.getTag() + "";
        int workId = Integer.parseInt(tag);
        if (workId > 0) {
            Activity activity = fragment.workActivity;
            int courseId = fragment.workActivity.getCourseId();
            Intent intent = new Intent();
            intent.putExtra("workId", workId);
            intent.putExtra("courseId", courseId);
            intent.setClass(activity, WorkMainAcivity.class);
            activity.startActivity(intent);
            fragment.workActivity.finish();
        }
    }
}
