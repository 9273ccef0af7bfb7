/*
 * Starts reply deletion: run reads the reply's canbeDeleted flag and hands it, with this runnable,
 * to a new DeleteReplyWorker thread; a null reply starts nothing.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.Reply;

final class DeleteReplyRunnable implements Runnable {
	final DiscussHomeActivity activity;
	Reply reply;

	DeleteReplyRunnable(DiscussHomeActivity activity, Reply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public final void run() {
		if (this.reply != null) {
			final int canbeDeleted = this.reply.getCanbeDeleted();
			Thread worker = new DeleteReplyWorker(this, canbeDeleted);
			worker.start();
		}
	}
}
