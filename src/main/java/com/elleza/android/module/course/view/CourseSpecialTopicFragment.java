/*
 * Lists the daily practice entries of a special topic, with pull-to-refresh turned off.
 * onCreateView keeps the inflater that WwkListAdapter uses for rows and creates the list.
 * onActivityCreated reads the topic id, installs a SpecialTopicPageLoader, and adds the adapter
 * over the shared items list and a listener that opens the clicked entry.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.course.service.model.WwkInfo;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class CourseSpecialTopicFragment extends BaseFragment {
    private List<WwkInfo> items = new ArrayList<WwkInfo>();

    private WjPullToRefreshListView listView;
    private WwkListAdapter adapter;
    /**
     * Package-visible for WwkListAdapter. It is set in onCreateView, so rows can only be built
     * after that method has run.
     */
    LayoutInflater inflater;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        listView = new WjPullToRefreshListView(getActivity());
        return listView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to 1 when the intent lacks the extra.
        final int topicId = getActivity().getIntent().getIntExtra("CourseSpecialTopicId", 1);
        listView.setMode(Mode.DISABLED);
        listView.setPageLoader(new SpecialTopicPageLoader(this, topicId));
        listView.setLoading(true);
        adapter = new WwkListAdapter(this, items);

        listView.setAdapterAndItems(adapter, items);
        listView.setOnItemClickListener(new SpecialTopicItemClickListener(this));
    }
}
