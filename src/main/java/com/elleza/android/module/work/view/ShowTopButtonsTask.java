/*
 * Runnable that makes the activity's right and left title bar buttons visible again, undoing
 * HideTopButtonsTask.
 */
package com.elleza.android.module.work.view;

import android.view.View;

final class ShowTopButtonsTask implements Runnable {
    final WorkMainAcivity activity;

    ShowTopButtonsTask(WorkMainAcivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.titlebar.getReghtBtn().setVisibility(View.VISIBLE);
        activity.titlebar.getLeftBtn().setVisibility(View.VISIBLE);
    }
}
