/*
 * Pull-to-refresh list that loads data page by page through a PageLoader on background threads.
 * All adapter changes are posted back through a Handler created when the view is constructed.
 * setLoading shows a loading view in place of the empty view, runs RefreshPageRunnable, and
 * restores the empty view afterwards. reloadFromFirstPage reloads quietly. Before either call
 * runs, an adapter must be set through setAdapter or setAdapterAndItems and a PageLoader through
 * setPageLoader.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elleza.android.R;

import java.util.ArrayList;
import java.util.List;

public class WjPullToRefreshListView extends PullToRefreshListView {
    /**
     * Empty view captured the first time setLoading(true) runs; null if none was set on the inner
     * ListView by then.
     */
    View emptyView;
    View loadingView;
    BaseAdapter adapter;
    PageLoader pageLoader;
    /**
     * Current page number, 1-based; the loader threads reset it to 1 and step it back after an
     * empty or null page past page 1.
     */
    int page = 1;
    List<Object> items = new ArrayList<Object>();
    /**
     * Chooses between ArrayAdapter add/clear and editing the items list directly.
     */
    boolean arrayAdapter;
    /**
     * Bound to the looper of the thread that constructs the view, normally the UI thread, so
     * posted runnables touch views there.
     */
    Handler handler = new Handler();

    public WjPullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public WjPullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init(context);
    }

    public WjPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        init(context);
    }

    public WjPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        loadingView = LayoutInflater.from(context).inflate(R.layout.app_list_loading_mcampus, null);
        // Mode.BOTH enables pulling from the top and from the bottom; both go to
        // WjRefreshListener.
        setMode(Mode.BOTH);
        getRefreshableView().setFastScrollEnabled(true);
        setShowIndicator(false);
        setOnRefreshListener(new WjRefreshListener(this));
    }

    public final void setAdapterAndItems(ListAdapter adapter, List<?> items) {
        setAdapter(adapter);
        // Must be a BaseAdapter, or the cast throws ClassCastException.
        this.adapter = (BaseAdapter) adapter;
        // For a non-ArrayAdapter this should be the same list the adapter displays, because
        // appends and clears edit it directly.
        this.items = (List<Object>) items;
    }

    public final void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detected here so any route that sets the adapter, including setAdapterAndItems, picks
        // the ArrayAdapter path.
        if (adapter instanceof ArrayAdapter) arrayAdapter = true;
        super.setAdapter(adapter);
        this.adapter = (BaseAdapter) adapter;
    }

    public final void setLoading(boolean refreshing) {
        if (refreshing) {
            // Saved only once, so repeated loads never capture the loading view as the empty view
            // to restore.
            if (emptyView == null) emptyView = getRefreshableView().getEmptyView();
            getRefreshableView().setEmptyView(loadingView);
            // Posted before the loader thread starts, so it runs before any clear or append that
            // thread posts.
            handler.post(new ShowLoadingViewRunnable(this));
        } else {
            handler.post(new HideLoadingViewRunnable(this));
        }
        // Both branches start a full reload from page 1 on a new thread.
        new Thread(new RefreshPageRunnable(this)).start();
    }

    public final void reloadFromFirstPage() {
        // Unlike setLoading, no loading view is shown and the empty view is not swapped.
        new ReloadThread(this).start();
    }

    /**
     * Applies a page loaded off the UI thread: null keeps the items and steps page back; page 1
     * clears the list first; a non-empty page is appended, an empty one steps page back. The
     * refresh completes in every case.
     */
    final void applyLoadedPage(List<?> items) {
        try {
            if (items == null) {
                if (page > 1) page--;
            } else {
                if (page == 1) handler.post(new ClearAdapterRunnable(this));
                if (!items.isEmpty()) {
                    handler.post(new AppendItemsRunnable(this, items));
                } else {
                    if (page > 1) page--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Completion is posted last, after any clear and append, so the indicator stops once
            // the new items are queued.
            handler.post(new RefreshCompleteTask(this));
        }
    }

}
