/*
 * Holds state for the course search screens: the course service, the keyword to search for, and
 * the text view that showResultCount fills. For example, a count of 3 gives 共有3个搜索结果.
 */
package com.elleza.android.module.course.view;

import android.widget.TextView;

import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.widegt.Titlebar;

public class CourseSearchBaseFragment extends BaseActivity
{
    CourseService courseService = CourseServiceImpl.getInstance();
    String searchKeyword = "keyword";
    TextView resultCountView;
    Titlebar titlebar;

    void showResultCount(int resultCount)
    {
        this.resultCountView.setText("共有" + resultCount + "个搜索结果");
    }
}
