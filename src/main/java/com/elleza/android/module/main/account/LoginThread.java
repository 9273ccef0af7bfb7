/*
 * Worker thread started from the login click listener. It reads the phone and password fields
 * through the listener's fragment and calls the service synchronously. On success it records the
 * login and moves to the home page. All view work is posted back to the UI thread.
 */
package com.elleza.android.module.main.account;

import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;

/**
 * Runs the blocking loginUser call away from the UI thread.
 */
final class LoginThread extends Thread {
    final LoginClickListener listener;

    LoginThread(LoginClickListener loginClickListener) {
        super();
        listener = loginClickListener;
    }
    @Override
    public final void run() {
        UserInfoDataHolder userInfoDataHolder = StuApp.getUserInfo();
        String usernameStr = listener.fragment.usernameInput.getText().toString();
        String passwordStr = listener.fragment.passwordInput.getText().toString();
        // This blocks on the service call; the user holder is filled only when the login succeeds.
        String loginStatus = listener.fragment.accountService.loginUser(
        		usernameStr, passwordStr, userInfoDataHolder);
        // A null result means success; any other string is an error message and is shown as it is.
        if (loginStatus != null) {
        	// Toast and popup changes are posted with runOnUiThread because this runs on a worker
        	// thread.
        	listener.fragment.mainActivity.runOnUiThread(new LoginFailRunnable(this, loginStatus));
        } else {
        	// The flag is saved before onLoginSuccess queues the navigation. LoginDoneRunnable is
        	// queued after that, so it runs once the home page has been started and finish()
        	// requested.
        	listener.fragment.mainActivity.saveLoginState();
        	listener.fragment.mainActivity.onLoginSuccess();
        	listener.fragment.mainActivity.runOnUiThread(new LoginDoneRunnable(this));
        }
    }
}
