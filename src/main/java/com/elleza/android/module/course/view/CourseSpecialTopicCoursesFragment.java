/*
 * Lists the courses related to a special topic in a pull-to-refresh list. onCreateView reads the
 * topic id from the activity's intent and creates the list. onActivityCreated then wires up the
 * page loader, adapter and item click listener, so loading starts only after both methods have
 * run. Pages come from the topic service through loadPage. A click opens course details for the
 * CourseModel stored on the clicked row.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.course.service.impl.WwkServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class CourseSpecialTopicCoursesFragment extends BaseFragment {
    /**
     * The same list object is handed to both the adapter and the list view.
     */
    private List<?> items = new ArrayList();
    private WjPullToRefreshListView listView;
    private CourseListAdapter adapter;
    private int topicId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to topic id 1 when the intent has no CourseSpecialTopicId extra.
        topicId = getActivity().getIntent().getIntExtra("CourseSpecialTopicId", 1);

        listView = new WjPullToRefreshListView(getActivity());

        return listView;
    }

    public final List<?> loadPage(int pageIndex) {
        return WwkServiceImpl.getInstance().getRelatedCourses(topicId, pageIndex);
    }

    public final void openCourse(View view) {
        // The row's tag under this layout-id key must be a CourseModel for the cast and getId to
        // work.
        CourseModel cm = (CourseModel) (view.getTag(R.layout.course_special_topic_course_item_mcampus));

        Navigator.startCourseDetail(getActivity(), cm.getId(), -1, "CourseSpecialTopicRelateCourseFragments");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setPageLoader(new CourseTopicPageLoader(this));
        listView.setLoading(true);
        adapter = new CourseListAdapter(this, items);

        listView.setAdapterAndItems(adapter, items);
        listView.setOnItemClickListener(new CourseTopicItemClickListener(this));
    }
}
