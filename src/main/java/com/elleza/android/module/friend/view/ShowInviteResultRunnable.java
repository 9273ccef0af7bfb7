/*
 * UI-thread task that shows FetchInviteResultThread's result. A non-null message from addFriend is
 * toasted as it is. A null message counts as success and shows a fixed "invitation sent
 * successfully" toast.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

final class ShowInviteResultRunnable implements Runnable
{
	final FetchInviteResultThread owner;
	private final String message;

	ShowInviteResultRunnable(FetchInviteResultThread paramFetchInviteResultThread, String paramString)
	{ 
		super();
		this.owner=paramFetchInviteResultThread;
		this.message = paramString;
	}

	public final void run(){
		if (this.message != null)
			Toast.makeText( this.owner.owner.activity, this.message, Toast.LENGTH_SHORT ).show();
		else
			Toast.makeText( this.owner.owner.activity, "邀请发送成功！", Toast.LENGTH_SHORT ).show();
	}
}
