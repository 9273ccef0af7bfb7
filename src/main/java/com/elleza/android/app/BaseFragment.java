package com.elleza.android.app;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public final void notifyPageEnter() {
        // Notifies only when t_2 is a BaseActivity.
        if ((this.t_2 instanceof BaseActivity))
            BaseActivity.onPageEnter();
    }

    public final void notifyPageExit() {
        if ((this.t_2 instanceof BaseActivity))
            BaseActivity.onPageExit();
    }

    @Override
    public void o() {
        super.o();
        notifyPageEnter();
    }
}
