/*
 * Fetches one page of the conversation off the UI thread and fills the activity's fields and list
 * from it. The page comes from the activity's page field. UI changes go through
 * ClearChatsRunnable, AddChatsRunnable and UpdateTitleRunnable, posted in that order.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.ListView;

import com.elleza.android.module.news.service.model.Chat;
import com.elleza.android.module.news.service.model.ChatWith;
import com.elleza.android.util.TimeUtil;

import java.util.List;

final class LoadChatsThread extends Thread {
	final PrivateLetterDetailedListActivity activity;

	LoadChatsThread(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			ChatWith chatWith = activity.chatService.getChatWith(activity.partnerId, activity.page);
			// A null response is replaced by an empty ChatWith so the steps below still run.
			if (chatWith == null) chatWith = new ChatWith();

			activity.selfUser = chatWith.getMe();
			activity.partnerUser = chatWith.getFriend();
			// Difference between the server timestamp and the device clock, plus TimeUtil's
			// offset. If the server reads 1000 ms ahead and the offset is 0, this is 1000.
			// ChatAdapter passes it to TimeUtil when formatting headers.
			activity.lastMsgId = chatWith.getTimestamp()
					- System.currentTimeMillis()
					+ TimeUtil.getChinaTimeOffset();
			List<Chat> chats = chatWith.getChats();

			// Page 1 is a fresh load, so the list is cleared first. Later pages keep the current
			// rows, and normal transcript mode stops the view from jumping to the bottom.
			if (activity.page == 1) {
				activity.runOnUiThread(new ClearChatsRunnable(this));
			}else{
				activity.listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
			}
			if (chats != null && !chats.isEmpty()) {
				activity.runOnUiThread(new AddChatsRunnable(this, chats));
			} else if (activity.page > 1) {
				// An empty later page undoes the increment, so the next pull-up asks for the same
				// page again. An empty page 3 sets page back to 2.
				activity.page--;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Posted in finally, so the title, refresh spinner and loading indicator are updated
			// even when the fetch throws.
			activity.runOnUiThread(new UpdateTitleRunnable(this));
		}
	}
}
