/*
 * Lists replies to one sent notice in a pull-to-refresh view hosted by NoticeSendDetailsActivity.
 * onCreateView builds the view, onViewCreated reads the notice id from the host, and
 * onActivityCreated attaches the loader, adapter and click listener, so the id is set before the
 * loader is attached.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.notice.service.NoticeService;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.notice.service.model.Reply;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复列表
 */
public final class ReplyListFragment extends BaseFragment {
    
    /**
     * Cast from getActivity in onViewCreated, so this fragment must live in
     * NoticeSendDetailsActivity; ReplyListLoader calls updateCounts on it.
     */
    NoticeSendDetailsActivity activity;
    
    /**
     * Taken from getMsgId() on the host once the view exists. The loader reads it for every
     * page.
     */
    int noticeId;
    
    LayoutInflater inflater;
    
    /**
     * Shared with the adapter and the list view rather than copied.
     */
    List<Reply> replies = new ArrayList<Reply>();
    
    private WjPullToRefreshListView listView;
    private ReplyListAdapter adapter;
    
    /**
     * ReplyListLoader fetches pages through this service.
     */
    NoticeService service = NoticeServiceImpl.getInstance();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        listView = new WjPullToRefreshListView(getActivity());
        return listView;
    }
    
    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (NoticeSendDetailsActivity) getActivity();
        noticeId = activity.getMsgId();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setPageLoader(new ReplyListLoader(this));
        listView.setLoading(true);
        adapter = new ReplyListAdapter(this, replies);
        listView.setAdapterAndItems(adapter, replies);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
    }
    
}
