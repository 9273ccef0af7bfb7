/*
 * Starts a background friend request for the Mate attached to the tapped label's parent row; a
 * label tagged Boolean.TRUE is skipped.
 */
package com.elleza.android.module.friend.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.friend.service.model.Mate;

/**
 * The action label of an invite row: sends the friend request of the row's mate once. The label's
 * tag is false until the request went through.
 */
final class InviteClickListener implements View.OnClickListener
{
  final FriendListInviteActivity activity;

  InviteClickListener(FriendListInviteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Only Boolean.TRUE stops a tap; a null or false tag lets it through, so each tap made before
    // the tag turns true starts its own thread.
    if (Boolean.TRUE.equals(view.getTag())) {
      return;
    }
    // The row (the label's parent) carries its Mate under the row layout id.
    Mate mate = (Mate) ((View) view.getParent()).getTag(R.layout.friends_list_class_item_mcampus);
    // A row without a Mate tag is ignored.
    if (mate != null) {
      new InviteThread(this, mate, view).start();
    }
  }
}
