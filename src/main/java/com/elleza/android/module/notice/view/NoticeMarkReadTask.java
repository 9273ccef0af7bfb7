/*
 * Sets a notice's status to 1 and gives the host fragment's selected row the read style.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.news.service.model.Notice;

final class NoticeMarkReadTask implements Runnable {
    NoticeMarkReadTask(NoticeOpenThread paramLoadMessageThread, Notice paramMessage) {
        host = paramLoadMessageThread;
        notice = paramMessage;
    }
    final NoticeOpenThread host;
    private final Notice notice;

    @Override
    public final void run() {
        this.notice.setStatus(1);
        // Reads the fragment's selectedView when the task runs, not when it was built.
        NoticeListFragment.applyReadStyle(host.fragment, host.fragment.selectedView, true);
    }
}
