/*
 * UI-thread task posted by SendSmsThread for a failed invitation. It toasts the error's message,
 * so the invitation must carry a non-null error.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

import com.elleza.android.module.friend.service.model.FriendInvitation;

final class SmsErrorRunnable implements Runnable
{
  final SendSmsThread owner;
  private final FriendInvitation invitation;

  SmsErrorRunnable( SendSmsThread paramSendSmsThread, FriendInvitation paramFriendInvitation )
  {
    super();
    this.owner=paramSendSmsThread;
    this.invitation = paramFriendInvitation;
  }

  public final void run()
  {
    Toast.makeText( this.owner.owner.owner.activity, this.invitation.getError().getMessage(), Toast.LENGTH_SHORT ).show();
  }
}
