package com.elleza.android.module.notice.view;

import android.app.Activity;

import com.elleza.android.app.model.Status;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.module.notice.service.NoticeService;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;

final class NoticeDeleteThread extends Thread {
    
    final NoticeListFragment fragment;
    private final Notice notice;
    
    NoticeDeleteThread(NoticeListFragment f, Notice notice) {
        fragment = f;
        this.notice = notice;
    }
    
    public void run() {
        NoticeService impl = NoticeServiceImpl.getInstance();
        // The delete call runs on this thread. While the fragment is still attached, its status goes
        // to the UI thread whether or not it succeeded.
        Status status = impl.deleteInboxMessage(notice.getId());
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new NoticeDeleteUiTask(this, status, notice));
    }
}
