/*
 * Builds and shows a two-entry popup menu when a chat row is long-pressed.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;
import android.widget.AdapterView;

final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
	final PrivateLetterDetailedListActivity activity;

	MessageLongClickListener(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}
	  
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Labels and listeners are matched by index: entry 0 deletes, entry 1 copies. Both receive
		// the pressed row so they can read its Chat.
		String[] item = new String[]{"删除", "复制"};
		View.OnClickListener[] itemListeners = new View.OnClickListener[] {
				new DeleteMessageListener(this, view),
				new CopyMessageListener(this, view) };
		activity.popupWindow = activity.menuHelper.createPopup(view, item, itemListeners);
		// Placed at the touch coordinates stored on the activity.
		activity.menuHelper.showDropdownAt(view, activity.touchX, activity.touchY, 2);
		// Returning true consumes the long press, so the item click listener does not also fire
		// for it.
		return true;
	}
}
