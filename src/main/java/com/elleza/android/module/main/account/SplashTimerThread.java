package com.elleza.android.module.main.account;

import com.elleza.android.app.StuApp;
import com.elleza.android.module.navigation.Navigator;

/**
 * Waits three seconds, then opens the home tab if the user is logged in, and otherwise calls
 * hideLoadingPage.
 */
final class SplashTimerThread extends Thread {
    final LoadingFragment fragment;

    SplashTimerThread(LoadingFragment loadingFragment) {
        super();
        fragment = loadingFragment;
    }
    @Override
    public final void run() {
        // An interrupt during the sleep skips everything, because the tap listener has already
        // done the same step.
        try {
        	sleep(3000);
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
        } catch (InterruptedException e) {
        }
    }
}
