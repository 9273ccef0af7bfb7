package com.elleza.android.module.course.view;

import com.elleza.android.widegt.OnValuePickedListener;

final class CourseMostSortListener
        implements OnValuePickedListener
{
    final CourseMostActivity activity;

    CourseMostSortListener(CourseMostActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The label must match one of these four strings exactly and maps to whichMost 0 to 3. An
     * unknown label leaves whichMost unchanged, but the list still reloads.
     */
    public final void onValuePicked(String value)
    {
        if ("最新课程".equals(value))
        {
            this.activity.whichMost = 0;
        }
        else if ("最多下载".equals(value))
        {
            this.activity.whichMost = 1;
        }
        else if ("学校公开课".equals(value))
        {
            this.activity.whichMost = 2;
        }
        else if ("最高评分".equals(value))
        {
            this.activity.whichMost = 3;
        }
        this.activity.startListLoading();
    }
}
