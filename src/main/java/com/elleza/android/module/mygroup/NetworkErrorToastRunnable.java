/*
 * Shows a short toast reporting a network or resource error, using the activity of the download
 * listener's owning fragment.
 */
package com.elleza.android.module.mygroup;

import android.widget.Toast;

final class NetworkErrorToastRunnable implements Runnable {
    final DownloadProgressListener host;

    NetworkErrorToastRunnable(DownloadProgressListener host) {
        this.host = host;
    }

    public final void run() {
        Toast.makeText(host.owner.activity, "网络异常或资源有误", Toast.LENGTH_SHORT).show();
    }
}
