/*
 * Checks a vote activity's result off the UI thread: when the returned "newsId" equals the id of
 * the notice on the fragment's selected row, a NoticeMarkReadTask for that notice is posted to the
 * UI thread.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.os.Bundle;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Notice;

final class NoticeOpenThread extends Thread {
    final NoticeListFragment fragment;
    private final Bundle bundle;
    NoticeOpenThread(NoticeListFragment f, Bundle b) {
        fragment = f;
        bundle = b;
    }
    
    @Override
    public void run() {
        // Bundle.getInt gives 0 when the key is absent.
        int newsId = bundle.getInt("newsId");
        if (fragment.selectedView != null) {
            Notice notice = (Notice) fragment.selectedView.getTag(R.layout.news_notice_list_item_mcampus);
            if (newsId == notice.getId()) {
                Activity activity = fragment.getActivity();
                activity.runOnUiThread(new NoticeMarkReadTask(this, notice));
            }
        }
    }
}
