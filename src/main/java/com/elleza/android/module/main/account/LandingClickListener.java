/*
 * Lets a tap on the landing image skip the splash wait: it interrupts the timer thread, then does
 * what the timer would have done, opening the home tab and starting the startup loader when logged
 * in, otherwise hiding the loading page.
 */
package com.elleza.android.module.main.account;

import android.view.View;

import com.elleza.android.app.StuApp;
import com.elleza.android.module.navigation.Navigator;

final class LandingClickListener implements View.OnClickListener {
    final LoadingFragment fragment;
    private final Thread timerThread;

    LandingClickListener(LoadingFragment loadingFragment, Thread thread) {
        fragment = loadingFragment;
        timerThread = thread;
    }
    @Override
    public final void onClick(View view) {
        timerThread.interrupt();
        if (StuApp.getAppState().isLogin()) {
            try {
            	Navigator.startHomeTab(fragment.mainActivity, -1);
            	fragment.mainActivity.finish();
            } catch (Exception e) {
            }
            new MainStartThread(fragment).start();
        } else {
        	fragment.mainActivity.hideLoadingPage();
        }
    }
}
