/*
 * Shows a course list inside a ListPagerFragment, under a title bar with an add button and a
 * search bar that searches by course or teacher name. onCreate reads the userId argument into
 * selectedIndex, registers an event subscriber, and loads progress data and the skin group colour
 * before calling super. onCreateView and onViewCreated then build the views and choose an adapter
 * by the user's role. A selectedIndex of -1 changes the empty-view title, adds an action to the
 * empty view and turns refresh off. Results from launched screens with request codes 1 or 2 can
 * restart the list load.
 */
package com.elleza.android.module.course.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elleza.android.R;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.SearchBar;
import com.elleza.android.widegt.Titlebar;

public final class CourseMyGroupFragment extends MyGroupFragmentNew {
    /**
     * Bound to the looper of the thread that constructs the fragment. refreshAdapter posts to it,
     * so the superclass refresh runs on that looper rather than on the caller's thread.
     */
    private Handler handler = new Handler();

    /**
     * Set in onCreateView. Until then findView returns null for every id.
     */
    private View rootView;

    private View findView(int id) {

        if (rootView == null) {
            return null;
        }

        return rootView.findViewById(id);
    }

    @Override
    public final void refreshAdapter() {
        // The superclass refresh is deferred to the handler. Any RuntimeException it throws is
        // logged and swallowed, so it does not reach the handler's thread loop.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    CourseMyGroupFragment.super.refreshAdapter();
                } catch (RuntimeException e) {
                    Log.e("MyGroupFragmentNew_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it returns one. Otherwise this fragment's own layout is
        // inflated against the container without being attached to it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.course_mygroup_fragment_new_mcampus, container, false);
        }

        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads only when the returned intent carries a courseSelected extra,
        // whatever the result code. Code 2 reloads only on RESULT_OK. Any other code gets only the
        // superclass handling.
        switch (requestCode) {
            case 1:
                if ((data != null) && (data.getStringExtra("courseSelected") != null)) {
                    listView.startLoading();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    listView.startLoading();
                }
                break;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both bars are looked up in rootView, so onCreateView must already have run, and the
        // calls below require both ids to exist in the layout.
        titlebar = ((Titlebar) findView(R.id.bar));

        searchBar = ((SearchBar) findView(R.id.searchbar));

        titlebar.setTitleName(StuApp.getUserInfo().getWordPackage().getCourseTabbarMycourse());

        ImageView reghtBtn = titlebar.getReghtBtn();
        reghtBtn.setImageDrawable(getResources().getDrawable(R.drawable.app_button_add_course_mcampus));
        reghtBtn.setOnClickListener(new MyGroupOpenClickListener(this));

        Role role = StuApp.getUserInfo().getRole();
        // Teachers get the simple course adapter and every other role gets the full one. Both
        // adapters read the same courses list.
        switch (role) {
            case TEACHER:
                adapter = new MyGroupSimpleCourseAdapter(this, getActivity(), courses);
                break;
            default:
                adapter = new MyGroupCourseAdapter(this, getActivity(), courses);
        }

        // The pager fragment takes the adapter and the inherited pageLoader, so the adapter has to
        // be chosen before this line.
        listView = ListPagerFragment.newInstance(adapter, pageLoader);
        // Set empty view
        ListPagerFragment listPager = listView;
        ListEmptyView emptyView = new ListEmptyView(getActivity());
        // The pronoun in the empty title depends on whether selectedIndex is -1. Only in that case
        // does the empty view get an action, which runs MyGroupFragmentClickListener.
        emptyView.setTitle((selectedIndex == -1 ? "你" : "他") + "还没有添加课程");
        emptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
        if (selectedIndex == -1) {
            emptyView.setAction("添加课程", new MyGroupFragmentClickListener(this));
        }
        listPager.setEmptyView(emptyView);

        listView.setOnScrollListener(scrollListener);

        // Pull-to-refresh is off when selectedIndex is -1 and on for any other value.
        if (selectedIndex == -1) {
            listView.setRefreshEnabled(false);
        } else {
            listView.setRefreshEnabled(true);
        }

        // The list fragment goes into content_list_fl, which must exist in the layout inflated for
        // rootView.
        getFragmentManager().beginTransaction().add(R.id.content_list_fl, listView).commit();

        searchBar.setHint("按课程名或老师名搜索课程");
        searchBar.setOnSearchListener(new MyGroupSearchListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments or a userId key, selectedIndex keeps the value it already had.
        if (args != null && args.containsKey("userId")) {
            try {
                selectedIndex = args.getInt("userId");
            } catch (ClassCastException e) {
                Log.e("MyGroupFragmentNew_", "Could not cast argument to the expected type, the field is left to its default value", e);
            }
        }
        // The subscriber wraps this fragment and is registered with the event bus before
        // super.onCreate runs.
        eventSubscriber = new MyGroupFragmentHolder(this);
        EventBusProvider.register(this.eventSubscriber);
        inflater = LayoutInflater.from(getActivity());
        resources = getActivity().getResources();
        progressMap = myGroupService.getAllProgress();
        // The colour comes from the resource id that the current theme's skin attribute points to.
        // The styled attributes are recycled as soon as that id has been read.
        TypedArray dt = getActivity().obtainStyledAttributes(R.styleable.skin);
        groupColor = resources.getColor(dt.getResourceId(R.styleable.skin_skinGroupColor, 0));
        dt.recycle();
        // super.onCreate is called only after all the fields above have been set up.
        super.onCreate(savedInstanceState);
    }
}
