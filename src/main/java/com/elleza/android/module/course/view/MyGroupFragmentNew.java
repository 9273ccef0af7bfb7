/*
 * Holds the state for the "my group" course list: the courses, locally saved study progress keyed
 * by course id, and a concurrent map of course updates from the service. Static helpers load
 * progress and updates, and animate the search bar's height open to 33dp or closed to 0 over 50
 * ms. On resume the list reloads if a refresh was flagged or the course service reports a change.
 * On destroy the event subscriber is unregistered.
 */
package com.elleza.android.module.course.view;

import android.widget.RelativeLayout;
import android.view.View;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.AbsListView;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.service.model.UpdateCourse;
import com.elleza.android.module.mygroup.service.CourseProgressRepository;
import com.elleza.android.module.mygroup.service.impl.OrmCourseProgressRepository;
import com.elleza.android.module.mygroup.service.model.CourseProgressModel;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;
import com.elleza.android.widegt.SearchBar;
import com.elleza.android.widegt.Titlebar;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyGroupFragmentNew extends BaseFragment {

    LayoutInflater inflater;
    MyGroupCourseAdapter adapter;
    SearchBar searchBar;
    int selectedIndex = -1;
    ListPagerFragment listView;

    Resources resources;

    MyGroupFragmentHolder eventSubscriber;

    Titlebar titlebar;

    List<CourseModel> courses = new ArrayList<CourseModel>();
    /**
     * Null until loadCourseProgress runs; calling getProgress before then throws
     * NullPointerException.
     */
    SparseArray<CourseProgressModel> progressMap;
    /**
     * A concurrent map, so it can be cleared and refilled on one thread while another reads it.
     */
    Map<Integer, UpdateCourse> updateCourses = new ConcurrentHashMap<Integer, UpdateCourse>();

    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    final CourseService courseService = CourseServiceImpl.getInstance();
    CourseProgressRepository myGroupService = OrmCourseProgressRepository.create();

    int groupColor;

    private boolean needsRefresh = false;

    PageLoader2 pageLoader = new MyGroupPageLoader(this);

    AbsListView.OnScrollListener scrollListener = new MyGroupScrollListener(this);

    /**
     * An interrupt ends the wait early and is swallowed, which leaves the thread's interrupt flag
     * cleared.
     */
    static void sleepOneSecond() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns null for a course with no saved progress.
     */
    static CourseProgressModel getProgress(MyGroupFragmentNew fragment, int courseId) {
        return fragment.progressMap.get(courseId);
    }

    /**
     * The map is cleared before the fetch, so readers see it empty until the fetch returns, and a
     * null list leaves it empty. Duplicate course ids keep the last entry.
     */
    static void loadUpdateCourses(MyGroupFragmentNew fragment) {
        fragment.updateCourses.clear();
        List<UpdateCourse> list = fragment.courseService.getUpdatedCourses();
        if (list != null) {
            for (UpdateCourse course : list) {
                fragment.updateCourses.put(course.getCourseId(), course);
            }
        }
    }

    /**
     * 重新读取本地保存的课程学习进度
     */
    static void loadCourseProgress(MyGroupFragmentNew fragment) {
        fragment.progressMap = fragment.myGroupService.getAllProgress();
    }

    static void expandSearchBar(MyGroupFragmentNew fragment) {
        // The 33dp target is converted to pixels with the activity's display metrics, so the
        // fragment must be attached.
        ObjectAnimator animator = ObjectAnimator.ofInt(new AnimHeight(fragment, fragment.searchBar), "height",
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33.0F,
                        fragment.getActivity().getResources().getDisplayMetrics()));
        animator.setDuration(50L);
        animator.start();
    }

    static void collapseSearchBar(MyGroupFragmentNew fragment) {
        // Given only an end value, the animator runs from the current height down to zero pixels.
        ObjectAnimator animator = ObjectAnimator.ofInt(new AnimHeight(fragment, fragment.searchBar), "height", 0);
        animator.setDuration(50L);
        animator.start();
    }

    void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one change triggers one reload.
        if (needsRefresh || CourseServiceImpl.getInstance().isChanged()) {
            needsRefresh = false;
            listView.startLoading();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        notifyPageExit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusProvider.unregister(eventSubscriber);
    }

    /**
     * Exposes a view's height as a property for the height animation.
     */
    public static class AnimHeight {

        final MyGroupFragmentNew fragment;
        View view;

        public AnimHeight(MyGroupFragmentNew fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }

        public int getHeight() {
            // The animator reads this for its start value when it is given only an end value.
            return view.getHeight();
        }

        public void setHeight(int height) {
            // Replaces the layout params entirely with RelativeLayout params at the current width,
            // so any margins or rules on the view are dropped. The view must sit in a
            // RelativeLayout.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(view.getWidth(), height);
            view.setLayoutParams(p);
            view.invalidate();

        }
    }
}
