/*
 * Closes the login loading popup, reached through the thread's listener and fragment, and shows no
 * message.
 */
package com.elleza.android.module.main.account;

final class LoginDoneRunnable implements Runnable {
    final LoginThread loginThread;

    LoginDoneRunnable(LoginThread thread) {
        loginThread = thread;
    }
    @Override
    public final void run() {
        loginThread.listener.fragment.loadingDialog.toggleLoading(false);
    }
}
