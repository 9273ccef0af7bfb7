/*
 * Handles the title-bar refresh button. It spins the tapped button when AnimationFactory returns
 * an animation, then starts a RefreshThread so FriendServiceImpl.refreshFriends runs off the UI
 * thread.
 */
package com.elleza.android.app.view;

import android.view.View;
import android.view.animation.Animation;

import com.elleza.android.util.AnimationFactory;

final class RefreshClickListener implements View.OnClickListener {
    final AppFriendListActivity activity;

    RefreshClickListener(AppFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Animation rotate = AnimationFactory.createRotateAnimation(v);
        if (rotate != null) v.startAnimation(rotate);
        (new RefreshThread(this)).start();
    }
}
