/*
 * Opens the detail screen for a daily practice entry when its row is clicked. The entry's id,
 * title and URL are copied from the row's tag into the intent extras.
 */
package com.elleza.android.module.course.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.course.service.model.WwkInfo;

final class SpecialTopicItemClickListener implements AdapterView.OnItemClickListener {
    final CourseSpecialTopicFragment fragment;

    SpecialTopicItemClickListener(CourseSpecialTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // WwkListAdapter stores each row's entry under this same layout-id key on every bind, so
        // the tag matches the entry the row currently shows.
        WwkInfo info = (WwkInfo) view.getTag(R.layout.course_special_topic_exec_item_mcampus);

        Activity activity = fragment.getActivity();
        int wwkId = info.getId();
        String title = info.getTitle();
        String url = info.getUrl();

        Intent intent = new Intent(activity, CourseSpecialTopicExecDetailActivity.class);
        // The entry's own id is stored under the CourseSpecialTopicId key.
        intent.putExtra("CourseSpecialTopicId", wwkId);
        intent.putExtra("CourseSpecialTopicTitle", title);
        intent.putExtra("CourseSpecialTopicUrl", url);
        activity.startActivity(intent);
    }
}
