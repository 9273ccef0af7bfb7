/*
 * Shows a short load-failed toast on the vote activity; it is posted to the UI thread when the
 * vote service returns no vote.
 */
package com.elleza.android.module.news.view;

import android.widget.Toast;

/** 
 * @Description: 投票信息加载失败提示
 */
final class VoteLoadFailedToastRunnable implements Runnable {
	final VoteLoadThread parent;

    VoteLoadFailedToastRunnable(final VoteLoadThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "获取数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }
}
