/*
 * Lists users by read status for one sent notice inside NoticeSendDetailsActivity, paging through
 * UserListLoader. onViewCreated takes the notice id from the host before onActivityCreated
 * attaches the loader and adapter, so the id is set before the loader is attached.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.model.User;
import com.elleza.android.module.notice.service.NoticeService;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表
 */
public final class UserListFragment extends BaseFragment {
    
    /**
     * Cast from getActivity in onViewCreated, so the host must be NoticeSendDetailsActivity; the
     * loader reports record counts to it.
     */
    NoticeSendDetailsActivity activity;
    
    /**
     * Taken from getMsgId() on the host once the view exists. UserListLoader reads it for each
     * page.
     */
    int noticeId;
    
    LayoutInflater inflater;
    
    /**
     * One list shared by the adapter and the list view.
     */
    List<User> users = new ArrayList<User>();
    
    private WjPullToRefreshListView listView;
    private UserListAdapter adapter;
    
    /**
     * UserListLoader reads pages through this service.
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
        listView.setPageLoader(new UserListLoader(this));
        listView.setLoading(true);
        adapter = new UserListAdapter(this, users);
        listView.setAdapterAndItems(adapter, users);
    }
}
