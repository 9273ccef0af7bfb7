/*
 * Opens the course detail screen when a list row whose Chat carries a course is tapped. Rows
 * without a course do nothing.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.news.service.model.Chat;

final class CourseClickListener implements AdapterView.OnItemClickListener {
	final PrivateLetterDetailedListActivity activity;
	
	CourseClickListener(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The Chat comes from the keyed tag that ChatAdapter sets on each row during binding.
		Chat item = (Chat) view.getTag(R.layout.privateletter_detailed_list_item);
		if(item != null && item.getCourse() != null){
			// Passes the course id, a fixed 0 and the caller's class name as a plain string.
			Navigator.startCourseDetail(activity, item.getCourse().getCourseId(), 0, "PrivateLetterDetailedListActivity");
		}
	}
}
