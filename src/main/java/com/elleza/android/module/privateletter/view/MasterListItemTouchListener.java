/*
 * Saves each touch on a master-list row into the activity's static touchX and touchY, which place
 * the long-press popup. It returns false, so the row's normal touch handling continues.
 */
package com.elleza.android.module.privateletter.view;

import android.view.MotionEvent;
import android.view.View;

final class MasterListItemTouchListener implements View.OnTouchListener {
	
	final MasterListAdapter adapter;
	
	MasterListItemTouchListener(MasterListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
    public final boolean onTouch(View view, MotionEvent event) {
        PrivateLetterMasterListActivity.touchX = event.getX();
        PrivateLetterMasterListActivity.touchY = event.getY();
        return false;
    }
}
