/*
 * Opens the personal-info screen for the HeadView's userId. This is 0 until setHeadView receives a
 * user, and the view's context must be an Activity or the cast fails.
 */
package com.elleza.android.widegt;

import android.app.Activity;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class HeadViewClickListener implements View.OnClickListener {

    final HeadView headView;

    HeadViewClickListener(HeadView headView) {
        this.headView = headView;
    }

    @Override
    public final void onClick(View v) {
        Navigator.startPersonalInfo((Activity) v.getContext(), headView.userId);
    }

}
