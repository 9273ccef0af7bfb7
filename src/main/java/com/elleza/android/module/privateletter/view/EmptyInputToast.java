/*
 * Shows a short toast asking the user to enter content. sendMessage posts it when there is neither
 * usable text nor a visible picture.
 */
package com.elleza.android.module.privateletter.view;

import android.app.Activity;
import android.widget.Toast;

final class EmptyInputToast implements Runnable {

    final PrivateLetterBaseFragment fragment;
    private final Activity activity;

    EmptyInputToast(PrivateLetterBaseFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
    }
}
