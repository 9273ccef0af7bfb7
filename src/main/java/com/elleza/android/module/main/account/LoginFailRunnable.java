/*
 * Shows the given error message as a short toast on the login fragment's activity, then closes the
 * loading popup that LoginClickListener opened.
 */
package com.elleza.android.module.main.account;

import android.widget.Toast;

final class LoginFailRunnable implements Runnable {
    final LoginThread loginThread;
    private final String errorMessage;

    LoginFailRunnable(LoginThread thread, String message) {
        loginThread = thread;
        errorMessage = message;
    }
    @Override
    public final void run() {
        Toast.makeText(loginThread.listener.fragment.mainActivity,
            errorMessage, Toast.LENGTH_SHORT).show();
        loginThread.listener.fragment.loadingDialog.toggleLoading(false);
    }
}
