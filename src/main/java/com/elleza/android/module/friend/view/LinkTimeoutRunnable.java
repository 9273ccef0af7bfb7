/*
 * UI-thread task that shows a short toast with a fixed connection-timeout message, using the
 * activity reached through owner.owner.activity.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

final class LinkTimeoutRunnable implements Runnable
{  		
    final InviteSmsThread owner;

    LinkTimeoutRunnable( InviteSmsThread paramInviteSmsThread ){
    	super();
    	this.owner=paramInviteSmsThread;
    }

    public final void run(){
      Toast.makeText( this.owner.owner.activity, "链接超时!", Toast.LENGTH_SHORT ).show();
    }
}
