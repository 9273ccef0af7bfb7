/*
 * Click handler for the refresh button of DiscussHomeActivity: it spins the refresh icon and
 * reloads the replies from the first page.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.view.animation.Animation;

import com.elleza.android.R;
import com.elleza.android.util.AnimationFactory;

final class RefreshClickListener
  implements View.OnClickListener{
  final DiscussHomeActivity activity;

  RefreshClickListener(DiscussHomeActivity discussHomeActivity)
  {
    activity = discussHomeActivity;
  }

  @Override
  public final void onClick(View view){
    // The animation is started only if the factory returns one; the reload happens either way.
    Animation animation = AnimationFactory.createRotateAnimation(view.findViewById(R.id.discuss_home_refresh_icon));
    if (animation != null) {
      view.findViewById(R.id.discuss_home_refresh_icon).startAnimation(animation);
    }
    // Reset before reloadReplies, because the reload reads the current page.
    activity.page = 1;
    activity.reloadReplies();
  }
}
