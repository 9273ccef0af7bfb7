/*
 * Shows discussion topics in a paging list, or a panel saying there are no courses when the user
 * has none. loadTopics checks the user's courses once and caches the answer. It then either puts a
 * ListPagerFragment into content_fl or fills noCourseView, and toggleEmptyState makes exactly one
 * of the two visible. The int state decides what onResume does: which app-wide refresh flag it
 * consumes and whether it sends page enter or page exit. EventListener rechecks courses on course
 * add or delete, but only in state 1, and reloads the list on topic delete or reply. Static
 * helpers route navigation through the parent fragment when this one is nested.
 */
package com.elleza.android.module.discuss.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.eventbus.CourseAddEvent;
import com.elleza.android.app.eventbus.CourseDeleteEvent;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.app.eventbus.TopicDeleteEvent;
import com.elleza.android.app.eventbus.TopicReplyEvent;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.view.CourseTeamActivity;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscussFragment extends BaseFragment {

    /**
     * contentLayout and noCourseView must be set before loadTopics runs, because toggleEmptyState
     * changes the visibility of both.
     */
    FrameLayout contentLayout;

    View noCourseView;

    /**
     * Used by showNoCourseView to load the panel image, so it must also be set before a no-course
     * result is shown.
     */
    Resources resources;

    DiscussTopicAdapter topicAdapter;

    TopicSource textFormatter;

    int userId;

    int circleId;

    int pageSize;

    /**
     * 模式3（课程小组话题）的课程 id，来自参数 "courseId"
     */
    int courseId;

    @Override
    public final void onAttach(Activity activity) {
        // Both changed flags are cleared on attach, so changes made before attaching do not
        // trigger a refresh on the first onResume().
        super.onAttach(activity);
        StuApp.getAppState().setRefreshRecentTopics(false);
        StuApp.getAppState().setRefreshFindTopics(false);
    }

    /**
     * Unregistered from the event bus in onDestroyView.
     */
    EventListener eventListener;

    /**
     * Starts at -1, which takes the last branch of onResume and sends notifyPageEnter.
     */
    int state = -1;

    /**
     * Returns the parent when there is one, so activities started through the owner return their
     * results to the parent fragment.
     */
    final Fragment resolveOwnerFragment() {
        Fragment parent = getParentFragment();
        return parent != null ? parent : this;
    }

    // Passes the count to tab 3 when hosted by the group screen
    static void updateGroupTab(DiscussFragment fragment, int count) {
        android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        if (activity instanceof NewMyGroupMainActivity) {
            ((NewMyGroupMainActivity) activity).setTabTip(3, count);
        }
    }

    // Opens the topic's course, or its team page when the course is not in the user's list
    static void openTopicCourse(DiscussFragment fragment, Topic topic) {
        // A course the user has selected opens the group screen for that course. Any other course
        // first logs an analytics click, then starts CourseTeamActivity with request code 4 from
        // the owner.
        if (CourseServiceImpl.getInstance().isSelected(topic.getCourse())) {
            Navigator.startMyGroupMainFromFragment(fragment.resolveOwnerFragment(), topic.getCourse(), 4, 3);
        } else {
            Fragment owner = fragment.resolveOwnerFragment();
            int courseId = topic.getCourse();
            MobclickAgent.onEvent(owner.getActivity(), "click_course_courseInfo");
            Intent intent = new Intent();
            intent.putExtra("courseId", courseId);
            intent.putExtra("afrom", "MyGroup");
            intent.setClass(owner.getActivity(), CourseTeamActivity.class);
            owner.startActivityForResult(intent, 4);
        }
    }

    /**
     * The adapter built in initAdapters receives this same list object, so both share its
     * contents.
     */
    List<Topic> topics = new ArrayList<>();

    /**
     * The default true has no effect until courseChecked is set, because loadTopics reads this
     * field only then.
     */
    private boolean hasCourses = true;

    boolean courseChecked = false;

    /**
     * The first call asks the course service and caches the result. Later calls reuse hasCourses
     * until courseChecked is cleared again. A null or empty course list shows the no-course panel.
     */
    void loadTopics() {
        boolean hasCourseList = true;
        if (courseChecked) {
            hasCourseList = hasCourses;
        } else {
            courseChecked = true;
            List<CourseModel> courses = CourseServiceImpl.getInstance().getMyCourses();
            hasCourseList = courses != null && !courses.isEmpty();
            hasCourses = hasCourseList;
        }

        if (hasCourseList) {
            showTopicList();
            toggleEmptyState(false);
        }
        else {
            showNoCourseView();
            toggleEmptyState(true);
        }
    }

    private ListPagerFragment topicListView;

    /**
     * Created along with the fragment instance and passed to the list fragment that showTopicList
     * builds.
     */
    private PageLoader2 topicItemListener = new DiscussTopicPageLoader(this);

    void showTopicList() {
        // Built once and reused on later calls. initAdapters must run first, or a null adapter is
        // passed to newInstance.
        if (topicListView == null) {
            ListPagerFragment baseFragment = ListPagerFragment.newInstance(topicAdapter, topicItemListener);
            ListEmptyView emptyView = new ListEmptyView(getActivity());
            emptyView.setTitle("暂无话题");
            emptyView.setImgSrc(R.drawable.nodata_topic_mcampus);
            topicListView = baseFragment.setEmptyView(emptyView);
        }

        android.support.v4.app.FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace, not add: back on its tab the view is re-created and this runs again with the same list
        ft.replace(R.id.content_fl, topicListView);
        ft.commit();
    }

    /**
     * Does nothing until showTopicList has built the list, for example while the no-course panel
     * is showing.
     */
    public final void refreshTopicList() {
        if (topicListView != null) {
            topicListView.reload();
        }
    }

    void reloadTopicList() {
        if (topicListView != null) {
            topicListView.reload();
        }
    }

    final void initAdapters() {
        textFormatter = new DiscussFragmentTopicSource('\0');
        topicAdapter = new DiscussTopicAdapter(this, getActivity(), topics);
    }

    /**
     * Fills the panel's text, image and button on every call. DiscussContextClickListener handles
     * the button.
     */
    void showNoCourseView() {
        CharSequence titleText = "没有课程小组及相关话题";
        TextView titleView = (TextView) noCourseView.findViewById(R.id.title_tv);
        titleView.setText(titleText);
        ImageView imgView = (ImageView) noCourseView.findViewById(R.id.img_iv);
        Drawable imgDrawable = resources.getDrawable(R.drawable.nodata_course_ware_mcampus);
        imgView.setImageDrawable(imgDrawable);
        View btnView = noCourseView.findViewById(R.id.btn);
        btnView.setOnClickListener(new DiscussContextClickListener(this));
    }

    void toggleEmptyState(boolean empty) {
        noCourseView.setVisibility(empty ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // States 1 and 2 each read their own flag and clear it before reloading, so each time a
        // flag is set the list reloads only once. State 3 only sends page exit. Any other value,
        // including the initial -1, sends page enter.
        if (state == 1) {
            notifyPageExit();
            if (StuApp.getAppState().isRefreshRecentTopics()) {
                StuApp.getAppState().setRefreshRecentTopics(false);
                refreshTopicList();
            }
        } else if (state == 2) {
            if (StuApp.getAppState().isRefreshFindTopics()) {
                StuApp.getAppState().setRefreshFindTopics(false);
                refreshTopicList();
            }
            notifyPageExit();
        } else if (state == 3) {
            notifyPageExit();
        } else {
            notifyPageEnter();
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregistered before super.onDestroyView(), so no handler runs from then on.
        EventBusProvider.unregister(eventListener);
        super.onDestroyView();
    }

    public class EventListener {

        /**
         * Only in state 1 does a course change clear the cache and rerun loadTopics, so the screen
         * can switch between the list and the no-course panel. In other states course events are
         * ignored.
         */
        private void onCourseChange() {
            if (state == 1) {
                courseChecked = false;
                loadTopics();
            }
        }

        @Subscribe
        public void onCourseAdd(CourseAddEvent event) {
            onCourseChange();
        }

        @Subscribe
        public void onCourseDelete(CourseDeleteEvent event) {
            onCourseChange();
        }

        @Subscribe
        public void onTopicDelete(TopicDeleteEvent event) {
            // Reloads only if the list has been built, the same as refreshTopicList.
            reloadTopicList();
        }

        @Subscribe
        public void onTopicReply(TopicReplyEvent event) {
            reloadTopicList();
        }
    }

}
