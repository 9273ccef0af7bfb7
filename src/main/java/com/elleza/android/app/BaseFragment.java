/*
 * Fragment base that, on every resume, calls BaseActivity's page-enter hook, but only when the
 * host activity is a BaseActivity; notifyPageExit makes the same check for the exit hook.
 */
package com.elleza.android.app;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public final void notifyPageEnter() {
        // Notifies only when the host activity is a BaseActivity.
        if ((getActivity() instanceof BaseActivity))
            BaseActivity.onPageEnter();
    }

    public final void notifyPageExit() {
        if ((getActivity() instanceof BaseActivity))
            BaseActivity.onPageExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyPageEnter();
    }
}
