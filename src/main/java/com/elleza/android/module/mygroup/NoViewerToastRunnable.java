/*
 * Shows a long toast saying that no installed app can open the file, reaching the activity through
 * the listener chain.
 */
package com.elleza.android.module.mygroup;

import android.widget.Toast;

final class NoViewerToastRunnable implements Runnable {
    final OpenFileClickListener parent;

    NoViewerToastRunnable(OpenFileClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        Toast.makeText(parent.parent.owner.activity, "抱歉，您手机上没有能打开该文件的应用。", Toast.LENGTH_LONG).show();
    }
}
