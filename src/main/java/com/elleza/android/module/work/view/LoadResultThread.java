/*
 * Background thread that fetches the homework result for the activity's course and work ids
 * through the fragment's service, passes it to showResult, then turns the loading popup off.
 */
package com.elleza.android.module.work.view;

import com.elleza.android.module.mygroup.service.model.HomeworkResult;

final class LoadResultThread extends Thread {
    final ExerciseResultFragment fragment;

    LoadResultThread(ExerciseResultFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        HomeworkResult homeworkResult = fragment.service.getHomeworkResult(
                fragment.workActivity.getCourseId(),
                fragment.workActivity.getWorkId());
        fragment.showResult(homeworkResult);
        fragment.popupManager.toggleLoading(false);
    }
}
