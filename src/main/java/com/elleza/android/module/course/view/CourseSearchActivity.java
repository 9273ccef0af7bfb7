/*
 * Holds the state of a course search screen: the keyword, page index, result list and service that
 * CourseSearchPageLoader reads each time it loads a page. The loader reports each page's result
 * count back through showResultCount.
 */
package com.elleza.android.module.course.view;

import android.widget.TextView;

import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CourseSearchActivity extends BaseActivity {
    Titlebar  titleBar;
    ListPagerFragment searchBar;
    TextView  countText;

    /**
     * Starts empty; CourseSearchPageLoader passes it, together with pageIndex, to the service on
     * every load.
     */
    String     keyword   = "";
    CourseMostAdapter adapter;
    int         pageIndex = 0;
    
    CourseService courseService  = CourseServiceImpl.getInstance();
    List<CourseModel>   courses = new ArrayList<CourseModel>();


    /**
     * Writes the count into countText, so countText must be set before a page loads.
     */
    void showResultCount(final int count) {
        countText.setText("共有" + count + "个搜索结果");
    }

    /**
     * Created by the field initializers, so it holds this activity from construction onward.
     */
    PageLoader2 pageLoader = new CourseSearchPageLoader(this);
}
