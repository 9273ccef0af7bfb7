/*
 * Shows the fixed short toast for the resend button on the details activity, reached through the
 * listener that posted it.
 */
package com.elleza.android.module.notice.view;

import android.widget.Toast;

final class ResendToastRunnable implements Runnable {
    @Override
    public final void run() {
        Toast.makeText(this.listener.activity, "重新发送暂未实现。", Toast.LENGTH_SHORT).show();
    }

    final ResendClickListener listener;

    ResendToastRunnable(ResendClickListener listener) {
        this.listener = listener;
    }
}
