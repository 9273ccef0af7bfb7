/*
 * Runnable that makes the activity's right and left title bar buttons invisible while they keep
 * their layout space.
 */
package com.elleza.android.module.work.view;

import android.view.View;

final class HideTopButtonsTask implements Runnable {
    final WorkMainAcivity activity;

    HideTopButtonsTask(WorkMainAcivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.titlebar.getReghtBtn().setVisibility(View.INVISIBLE);
        activity.titlebar.getLeftBtn().setVisibility(View.INVISIBLE);
    }
}
