/*
 * Applies a finished delete on the UI thread: a successful status removes the notice and refreshes
 * the adapter; the server message is toasted either way.
 */
package com.elleza.android.module.notice.view;

import android.widget.Toast;

import com.elleza.android.app.model.Status;
import com.elleza.android.module.news.service.model.Notice;

final class NoticeDeleteUiTask implements Runnable {
    
    final NoticeDeleteThread thread;
    private final Status status;
    private final Notice notice;
    
    NoticeDeleteUiTask(NoticeDeleteThread t, Status s, Notice n) {
        thread = t;
        status = s;
        notice = n;
    }
    
    public void run() {
        if (status.isSuccess()) {
            // Removing from this list changes what the adapter shows, since the fragment hands the
            // same list to the adapter.
            thread.fragment.notices.remove(notice);
            thread.fragment.adapter.notifyDataSetChanged();
        }
        Toast.makeText(thread.fragment.getActivity(), status.getMessage(), Toast.LENGTH_SHORT).show();
    }
    
}
