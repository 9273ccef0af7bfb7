/*
 * Forwards any click, whatever view fired it, to the activity's openCourseTeam method; the
 * activity reference is its only state.
 */
package com.elleza.android.module.mygroup;

import android.view.View;

final class ButtonClickListener implements android.view.View.OnClickListener {

    final NewMyGroupMainActivity_ activity;

    ButtonClickListener(NewMyGroupMainActivity_ activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.openCourseTeam();
    }
}
