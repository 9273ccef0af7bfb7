/*
 * Turns a long press on a list row into a delete confirmation for position minus one, and leaves
 * the event unconsumed.
 */
package com.elleza.android.module.courseware;

import android.view.View;
import android.widget.AdapterView;

final class WareLongClickListener implements AdapterView.OnItemLongClickListener {

	final CoursewareListFragment owner;

	WareLongClickListener(CoursewareListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.confirmDelete(position - 1);
		return false;
	}

}
