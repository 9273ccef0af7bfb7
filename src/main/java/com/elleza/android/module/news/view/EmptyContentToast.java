/*
 * Shows a short toast asking for content on the activity that owns the submitting thread's
 * listener. It is posted to the UI thread when the reply text is blank.
 */
package com.elleza.android.module.news.view;

import android.widget.Toast;

/** 
 * @Description: 回复内容为空时的提示
 */
final class EmptyContentToast implements Runnable {
    final DiscussSubmitThread parent;

    EmptyContentToast(final DiscussSubmitThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.activity, "请输入内容", Toast.LENGTH_SHORT).show();
    }
}
