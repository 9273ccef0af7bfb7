/*
 * Runnable showing a short fixed toast through the fragment's activity; it must run while the
 * fragment is attached, since getActivity supplies the context.
 */
package com.elleza.android.module.navigation;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public final class NoExerciseRecordFragmentToast implements Runnable {
    private final Fragment fragment;

    public NoExerciseRecordFragmentToast(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "习题没纪录,网络也不可用！", Toast.LENGTH_SHORT).show();
    }
}
