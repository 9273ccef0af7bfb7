/*
 * Opens CourseSpecialTopicMainActivity for the special-topic category captured at construction,
 * passing its id, title, large icon and type as intent extras.
 */
package com.elleza.android.module.course.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elleza.android.module.course.service.model.WwkCategory;

final class CourseSpecialTopicClickListener implements View.OnClickListener
{
    final CourseSquareFragment parent;
    private final WwkCategory category;

    CourseSpecialTopicClickListener(final CourseSquareFragment parent, final WwkCategory category)
    {
        this.parent = parent;
        this.category = category;
    }

    public final void onClick(final View view)
    {
        // The context and every value are read at click time, so the extras reflect the category's
        // state when it is tapped.
        final Context context = parent.getActivity();
        final int id = category.getId();
        final String title = category.getTitle();
        final String largeIcon = category.getLargeIcon();
        final int type = category.getType();
        final Intent intent = new Intent(context, CourseSpecialTopicMainActivity.class);
        intent.putExtra("CourseSpecialTopicId", id);
        intent.putExtra("CourseSpecialTopicTitle", title);
        intent.putExtra("CourseSpecialTopicPicture", largeIcon);
        intent.putExtra("CourseSpecialTopicType", type);
        context.startActivity(intent);
    }
}
