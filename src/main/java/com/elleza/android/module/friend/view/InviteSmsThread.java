/*
 * Runs an SMS invite on a background thread. It asks the service for an invitation for the mate.
 * On success it opens an SMS compose screen addressed to the mate's phone, with the invitation
 * text as the body. A response that reports failure shows an error on the UI thread, and a null
 * response shows a timeout message there.
 */
package com.elleza.android.module.friend.view;

import android.content.Intent;
import android.net.Uri;

import com.elleza.android.module.friend.service.model.FriendInvitation;
import com.elleza.android.module.friend.service.model.Mate;

final class InviteSmsThread extends Thread
{
  final MateItemClickListener owner;
  private final Mate mate;

  InviteSmsThread(MateItemClickListener owner, Mate mate)
  {
    this.owner = owner; this.mate = mate;
  }

  @Override
  public final void run()
  {
    // This network call blocks, which is why it runs on this thread rather than the UI thread.
    FriendInvitation fi = this.owner.activity.friendService.requestInvitation(this.mate.getId());

    if (fi != null)
    {
      if (fi.isSuccess()) {
        Uri uri = Uri.parse("smsto:" + this.mate.getPhone());
        Intent it = new Intent("android.intent.action.SENDTO", uri);

        // getData never returns null, so the body is read without a check.
        it.putExtra("sms_body", fi.getData().getMessage());
        this.owner.activity.startActivity(it);
      } else {
        // Failure messages are routed through runOnUiThread so they are shown on the UI thread.
        this.owner.activity.runOnUiThread(new ShowInviteErrorRunnable(this, fi));
      }
    }
    else this.owner.activity.runOnUiThread(new LinkTimeoutRunnable(this));
  }
}
