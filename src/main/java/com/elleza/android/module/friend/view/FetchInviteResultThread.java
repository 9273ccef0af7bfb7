/*
 * Background thread that sends a friend request for one Mate through the owning activity's friend
 * service. It then posts the returned message to the list view, so the toast is shown on the UI
 * thread.
 */
package com.elleza.android.module.friend.view;

import com.elleza.android.module.friend.service.model.Mate;

final class FetchInviteResultThread extends Thread
{
	final MateItemClickListener owner;
	private final Mate mate;

	FetchInviteResultThread(MateItemClickListener paramItemClickListener, Mate paramMate){
		super();
		this.owner= paramItemClickListener;
		this.mate = paramMate;
	}

	public final void run(){
		String message = this.owner.activity.friendService.addFriend(this.mate.getId());
		this.owner.activity.listView.post(new ShowInviteResultRunnable(this, message));
	}
}
