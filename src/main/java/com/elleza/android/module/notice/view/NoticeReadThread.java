/*
 * Marks a tapped notice read on the server from a worker thread; a status of 1 sets the notice's
 * status to 1 and posts NoticeReadUiTask to restyle the tapped row.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.view.View;

import com.elleza.android.module.news.service.NewsService;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.module.news.service.model.Notice;

final class NoticeReadThread extends Thread {
    
    final NoticeItemClickListener listener;
    private final Notice notice;
    private final View view;
    NoticeReadThread(NoticeItemClickListener l, Notice notice, View view) {
        this.listener = l;
        this.notice = notice;
        this.view = view;
    }
    
    @Override
    public void run() {
        NewsService impl = NewsServiceImpl.getInstance();
        int stat = impl.markNoticeRead(notice.getId());
        // Any other status leaves the notice and its row unchanged.
        if (stat == 1) {
            notice.setStatus(1);
            Activity activity = listener.fragment.getActivity();
            // The fragment may be detached by the time the call returns, in which case no UI
            // update is posted.
            if (activity != null) {
                activity.runOnUiThread(new NoticeReadUiTask(this, view));
            }
        }
    }
}
