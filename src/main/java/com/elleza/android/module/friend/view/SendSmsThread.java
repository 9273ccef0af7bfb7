/*
 * Background thread that asks the friend service for an invitation for one Mate. On success it
 * opens the SMS composer with the invitation text filled in. On a failed result it posts an error
 * toast, and on a null result it posts a timeout toast, both to the fragment's list view.
 */
package com.elleza.android.module.friend.view;

import android.content.Intent;
import android.net.Uri;

import com.elleza.android.module.friend.service.model.FriendInvitation;
import com.elleza.android.module.friend.service.model.Mate;

final class SendSmsThread extends Thread
{
	final ItemClickListener owner;
	private final Mate mate;

	SendSmsThread( ItemClickListener paramItemClickListener, Mate paramMate )
	{
		super();
		this.owner=paramItemClickListener;
		this.mate = paramMate;
	}

	@Override
	public final void run(){
		FriendInvitation invitation = this.owner.owner.friendService.requestInvitation(this.mate.getId());
		// A null invitation is treated as a connection timeout, while a non-null one that is not a
		// success carries an error for SmsErrorRunnable.
		if ( invitation != null ){
			if ( invitation.isSuccess() ){
				// A phone of "555" gives the URI "smsto:555". With the SENDTO action and the
				// sms_body extra, this opens a messaging app with the recipient and the body
				// already filled in.
				Uri uri = Uri.parse( "smsto:" + this.mate.getPhone() );
				Intent intent = new Intent( "android.intent.action.SENDTO", uri );
				intent.putExtra( "sms_body", invitation.getData().getMessage() );
				this.owner.owner.startActivity( intent );
			}else{
				this.owner.owner.listView.post( new SmsErrorRunnable( this, invitation ));
			}
		}else{
			this.owner.owner.listView.post(new SmsTimeoutRunnable(this));
		}
	}
}
