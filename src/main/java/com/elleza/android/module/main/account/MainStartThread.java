/*
 * Runs the main activity's loadStartupData on a new background thread, started by the splash timer
 * or a landing tap when logged in.
 */
package com.elleza.android.module.main.account;

final class MainStartThread extends Thread {
    final LoadingFragment fragment;

    MainStartThread(LoadingFragment loadingFragment) {
        super();
        fragment = loadingFragment;
    }
    @Override
    public final void run() {
        fragment.mainActivity.loadStartupData();
    }
}
