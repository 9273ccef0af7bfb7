/*
 * Routes a tapped trend row by the type stored in its title view's tag. Type 1 opens the course
 * detail for the course id tagged on the content view. Type 2 opens the discussion for the topic
 * id tagged on the course-source view. DynamicTrendsAdapter sets these tags when it binds each
 * row.
 */
package com.elleza.android.module.personal.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.navigation.Navigator;

/**
 * 点击列表项事件。
 */
final class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalInfoDynamicActivity activity;

    DynamicItemClickListener(PersonalInfoDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            View temp = view.findViewById(R.id.personal_info_dynamic_list_item_title);
            // Unboxing throws if the tag is missing. The catch below prints the stack trace and
            // ignores the tap.
            int type = (Integer) temp.getTag();
            // 1：课程小组，2：话题
            if (type == 1) {
                View contentView = view.findViewById(R.id.personal_info_dynamic_list_item_context);
                int courseId = (Integer) contentView.getTag();
                Navigator.startCourseDetail(activity, courseId, 0, "PersonalInfoDynamic");
            } else if (type == 2) {
                View courseNameView = view
                        .findViewById(R.id.personal_info_dynamic_list_item_course_source);
                int topicId = (Integer) courseNameView.getTag();
                // Friend trends and any other type fall through, so the tap does nothing.
                Navigator.startDiscussHome(activity, topicId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
