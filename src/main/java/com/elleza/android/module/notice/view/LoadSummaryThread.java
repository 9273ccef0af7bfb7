/*
 * Loads a sent notice's summary in the background using the activity's summaryId and msgId. It
 * builds the recipient line and posts the text to the UI thread through SummaryUiRunnable, then
 * reports the reply amount to the activity as count index 2. A null summary leaves the screen
 * unchanged.
 */
package com.elleza.android.module.notice.view;

import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.notice.service.model.Summary;

import java.util.Iterator;
import java.util.List;

final class LoadSummaryThread extends Thread {
	@Override
	public final void run() {
		Summary summary = NoticeServiceImpl.getInstance().getMessageSummary(
				this.activity.summaryId, this.activity.msgId);

		if (summary != null) {

			TextView recipientsView = (TextView) this.activity
					.findViewById(R.id.send_detail_receiver);
			TextView contentView = (TextView) this.activity
					.findViewById(R.id.send_detail_content);
			StringBuffer recipientsName = new StringBuffer();
			List<String> recipients = summary.getReceivers();
			if (recipients != null) {
				Iterator iterator = recipients.iterator();
				while (iterator.hasNext()) {
					String name = (String) iterator.next();
					// A separator goes only between names, so [A, B] gives "A    B" with four
					// spaces and no separator at either end.
					if (recipientsName.length() != 0) {
						recipientsName.append("    ");
					}
					recipientsName.append(name);
				}
			}

			// A null receiver list, an empty one, or one whose names are all empty strings shows
			// 无接收人 instead of a blank line.
			String recipientsStr = recipientsName.length() != 0 ? recipientsName
					.toString() : "无接收人";
			this.activity
					.runOnUiThread(new SummaryUiRunnable(this, recipientsView,
							recipientsStr, contentView, summary));
			this.activity.updateCounts(2, summary.getReplyAmount());
		}
	}

	final NoticeSendDetailsActivity activity;

	LoadSummaryThread(NoticeSendDetailsActivity activity) {
		this.activity = activity;
	}
}
