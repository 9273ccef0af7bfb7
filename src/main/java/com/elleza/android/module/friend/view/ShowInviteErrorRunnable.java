/*
 * UI-thread task that toasts the message of the invitation's error. The invitation must carry a
 * non-null error, because getError().getMessage() is read without a check.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

import com.elleza.android.module.friend.service.model.FriendInvitation;

final class ShowInviteErrorRunnable implements Runnable
{  
    final InviteSmsThread owner;
    private final FriendInvitation invitation;
      
    ShowInviteErrorRunnable( InviteSmsThread paramInviteSmsThread, FriendInvitation paramFriendInvitation ){
    	super();
    	this.owner=paramInviteSmsThread;
    	this.invitation = paramFriendInvitation;
    }

    public final void run(){
      Toast.makeText( this.owner.owner.activity, this.invitation.getError().getMessage(), Toast.LENGTH_SHORT ).show();
    }
}
