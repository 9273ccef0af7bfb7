/*
 * Background thread started from ItemClickListener that calls addFriend for the Mate's id off the
 * UI thread. It posts the result string to the fragment's list view inside a ShowMessageRunnable.
 */
package com.elleza.android.module.friend.view;

import com.elleza.android.module.friend.service.model.Mate;

final class FetchMessageThread extends Thread{
	final ItemClickListener owner;
	private final Mate mate;

	FetchMessageThread(ItemClickListener paramItemClickListener, Mate paramMate){
		super();
		this.owner=paramItemClickListener;
		this.mate = paramMate;
	}

	public final void run(){
		String message = this.owner.owner.friendService.addFriend(this.mate.getId());
		this.owner.owner.listView.post(new ShowMessageRunnable(this, message));
	}
}
