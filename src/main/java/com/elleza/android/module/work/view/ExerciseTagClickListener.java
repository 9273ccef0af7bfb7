/*
 * Opens the zoom image screen for the clicked view. It passes the view's tag as a string, so the
 * tag must not be null.
 */
package com.elleza.android.module.work.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class ExerciseTagClickListener implements View.OnClickListener {

    ExerciseTagClickListener(ExerciseEditFragment onDemandActivity) {
        this.fragment = onDemandActivity;
    }

    public final void onClick(View v) {
        Navigator.startZoomImage(fragment.workActivity, v.getTag().toString());
    }

    final ExerciseEditFragment fragment;
}
