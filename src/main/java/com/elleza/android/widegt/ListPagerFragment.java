/*
 * A list fragment that fills a pull-to-refresh list page by page from a PageLoader2 into an
 * ArrayAdapter. Loads run on a single-thread executor, so first-page and next-page tasks run one
 * at a time in the order queued. Each task posts its result through StuApp.mainHandler, where
 * PageUpdateTask clears or appends adapter rows and ends the refresh state. pageIndex is the
 * shared paging cursor: first-page loads set it to 1, and next-page loads advance it only when a
 * page returns items. Setters store their value and also apply it to the list view if it already
 * exists, so they work before or after onViewCreated.
 */
package com.elleza.android.widegt;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity;
import com.elleza.android.module.mygroup.PullListBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ListPagerFragment extends PullListBase {
    /**
     * Single thread, so a pull-up queued behind a reload runs only after that reload has finished.
     */
    final Executor executor = Executors.newSingleThreadExecutor();
    private DividerStyle divider;
    /**
     * Added to the inner ListView in list order during onViewCreated.
     */
    private ArrayList<HeaderItem> headerViews = new ArrayList();
    // header dividers, footer dividers, row dividers
    private boolean[] dividerFlags = {false, false, true};
    /**
     * Both pageLoader and adapter must be non-null for startLoading, reload or either load task to
     * do anything.
     */
    PageLoader2 pageLoader;
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ListRefreshListener(this);
    
    ArrayAdapter adapter;
    public AdapterView.OnItemLongClickListener itemLongClickListener;
    
    private View emptyView;
    private boolean customEmptyView = false;
    private AdapterView.OnItemClickListener itemClickListener;
    public PullToRefreshListView listView;

    View loadingView;
    /**
     * Last page loaded with items: 0 until the first non-empty page arrives, then 1, 2 and so on
     * as next pages return items.
     */
    int pageIndex = 0;
    /**
     * Cleared in onPause, so only the first onResume can start a load.
     */
    private boolean refreshOnResume = true;
    /**
     * BOTH allows pull-down reloads and pull-up paging; read only once, in onViewCreated.
     */
    private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.BOTH;
    private AbsListView.OnScrollListener scrollListener;
    
    

    /**
     * Builds the default empty notice once, only when no custom view was set and an Activity is
     * attached; without an Activity the empty view stays null. It does nothing before the list
     * view exists, which is why onViewCreated calls it again.
     */
    private void updateEmptyView() {
        if(this.listView != null) {
            if(!this.customEmptyView && this.emptyView == null) {
                ListEmptyView notice;
                if (getActivity() == null) {
                    notice = null;
                } else {
                    notice = new ListEmptyView(getActivity());
                    notice.setTitle("暂时无内容, 去最新话题看看吧~");
                    notice.setImgSrc(R.drawable.nodata_topic_mcampus);
                }
                this.emptyView = notice;
            }

            this.listView.setEmptyView(this.emptyView);
        }
    }

    /**
     * Returns at once; the page is applied later on the main handler.
     */
    final void loadData() {
        executor.execute(
        		new LoadFirstPageTask(this));
    }

    public static ListPagerFragment newInstance(ArrayAdapter adapter, PageLoader2 pageLoader) {
        ListPagerFragment fragment = new ListPagerFragment();
        fragment.adapter = adapter;
        fragment.pageLoader = pageLoader;
        return fragment;
    }

    /**
     * Posts to StuApp.mainHandler so adapter changes run there, not on the executor thread. clear
     * replaces the list instead of appending to it.
     */
    void postResult(List items, boolean clear) {
        StuApp.mainHandler.post(new PageUpdateTask(this, items, clear));
    }

    /**
     * Shows either the loading view or the list, never both. Both views are found in
     * onViewCreated, so this must not run before it.
     */
    void setLoadingVisible(boolean flag) {
    	loadingView.setVisibility(flag ? View.VISIBLE:View.GONE);
    	listView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * The list stays hidden behind the loading view until PageUpdateTask swaps them back.
     */
    public final void startLoading() {
        if(pageLoader != null && adapter != null) {
            setLoadingVisible(true);
            loadData();
        }

    }

    /**
     * Shows the pull-to-refresh header rather than the loading view; listView must already exist.
     */
    public final void reload() {
        if(this.pageLoader != null && this.adapter != null) {
            this.listView.setRefreshing();
            this.loadData();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated looks up the list and loading views inside it.
        return inflater.inflate(R.layout.widget_listpager_frag_mcampus, null, false);
    }

    /**
     * Marks the view as custom so updateEmptyView never replaces it, even when it is null.
     */
    public final ListPagerFragment setEmptyView(View view) {
        this.customEmptyView = true;
        this.emptyView = view;
        this.updateEmptyView();
        return this;
    }

    public final ListPagerFragment setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        if(this.listView != null) {
            this.listView.setOnScrollListener(scrollListener);
        }

        return this;
    }

    public final ListPagerFragment setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if(this.listView != null) {
            this.listView.setOnItemClickListener(listener);
        }

        return this;
    }

    public final ListPagerFragment setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        if(this.listView != null) {
            this.listView.setAdapter(adapter);
        }

        return this;
    }

    public final ListPagerFragment setPageLoader(PageLoader2 pageLoader) {
        this.pageLoader = pageLoader;
        return this;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.listView = (PullToRefreshListView)view.findViewById(R.id.listview);
        this.loadingView = view.findViewById(R.id.loading_v);
        // The plain ListView inside the pull-to-refresh wrapper takes the selector, headers,
        // dividers and long clicks.
        ListView refreshableView = this.listView.getRefreshableView();
        this.listView.setShowIndicator(false);
        refreshableView.setSelector(android.R.color.transparent);
        this.listView.setMode(this.refreshMode);
        this.updateEmptyView();
        this.listView.setOnItemClickListener(itemClickListener);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setOnRefreshListener(this.refreshListener);
        this.listView.getRefreshableView().setOnItemLongClickListener(this.itemLongClickListener);
        refreshableView = this.listView.getRefreshableView();
        // Headers are added before setAdapter below; on older Android releases, addHeaderView
        // after setAdapter throws.
        int count = this.headerViews.size();

        for(int i = 0; i < count; ++i) {
            HeaderItem header = (HeaderItem)this.headerViews.get(i);
            refreshableView.addHeaderView(header.view, header.data, header.selectable);
        }

        refreshableView = this.listView.getRefreshableView();
        refreshableView.setHeaderDividersEnabled(this.dividerFlags[0]);
        refreshableView.setFooterDividersEnabled(this.dividerFlags[1]);
        // With row dividers off, they are removed entirely. With them on and a DividerStyle set,
        // its dip height is converted to pixels, e.g. 1 dip at density 2.0 gives 2 px. With them
        // on and no style, the theme default stays.
        if(!this.dividerFlags[2]) {
            refreshableView.setDivider(null);
            refreshableView.setDividerHeight(0);
        } else if(this.divider != null) {
            refreshableView.setDivider(this.divider.drawable);
            refreshableView.setDividerHeight((int)TypedValue.applyDimension(1, this.divider.dividerHeight, this.getResources().getDisplayMetrics()));
        }

        this.listView.setAdapter(this.adapter);

		// The list is bound through bindListView only inside NewMyGroupMainActivity. Any exception
		// there is printed and swallowed, so view creation still completes.
		try {
			if (getActivity() != null && getActivity() instanceof NewMyGroupMainActivity) {
				this.bindListView(listView, (NewMyGroupMainActivity) getActivity());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    /**
     * Takes effect only before onViewCreated, where refreshMode is applied. Disabling still allows
     * pull-down reloads and turns off only pull-up paging.
     */
    public final ListPagerFragment setRefreshEnabled(boolean enabled) {
        if(enabled) {
            this.refreshMode = PullToRefreshBase.Mode.BOTH;
        } else if(!enabled) {
            this.refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
        }

        return this;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(this.refreshOnResume) {
            // A non-empty adapter keeps its rows and only resets pageIndex to 1. An empty or
            // missing adapter goes to startLoading, which needs both the adapter and the loader.
            if(this.adapter != null && !this.adapter.isEmpty()) {
                this.pageIndex = 1;
            } else {
                this.startLoading();
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Every resume after the first pause skips the load check.
        this.refreshOnResume = false;
    }
}
