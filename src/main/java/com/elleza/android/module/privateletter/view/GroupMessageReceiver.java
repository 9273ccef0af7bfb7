/*
 * Reacts to group-message broadcasts on the master list by calling setLoading(false) on its list;
 * the intent's extras are not read.
 */
package com.elleza.android.module.privateletter.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class GroupMessageReceiver extends BroadcastReceiver {

	final PrivateLetterMasterListActivity activity;
	
	public GroupMessageReceiver(PrivateLetterMasterListActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.listView.setLoading(false);

	}

}
