/*
 * UI-thread task that shows the addFriend result from FetchMessageThread. It reaches the activity
 * three owners up, through the thread and ItemClickListener to FriendListFragment. A null message
 * counts as success.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

final class ShowMessageRunnable implements Runnable{
	final FetchMessageThread owner;
	private final String message;

	ShowMessageRunnable(FetchMessageThread paramFetchMessageThread, String paramString)	{
		super();
		this.owner=paramFetchMessageThread;
		this.message = paramString;
	}

	public final void run(){
		if (this.message != null)
			Toast.makeText( this.owner.owner.owner.activity, this.message, Toast.LENGTH_SHORT ).show();
		else
			Toast.makeText( this.owner.owner.owner.activity, "邀请发送成功！", Toast.LENGTH_SHORT ).show();
	}
}
