/*
 * Lists the receivers of one sent notice as the first page of NoticeSendDetailsActivity. The list
 * view is created in code. The message id is taken from the host activity in onViewCreated. In
 * onActivityCreated the fragment sets RecipientPageProvider as page loader, starts loading, and
 * binds SignUserAdapter to users, the list shared with the list view.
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

public final class ReceiverListFragment extends BaseFragment {

	private WjPullToRefreshListView listView;
	private SignUserAdapter receiverAdapter;
	LayoutInflater inflater;
	NoticeService noticeService = NoticeServiceImpl.getInstance();
	int msgId;
	NoticeSendDetailsActivity hostActivity;
	List<User> users = new ArrayList<User>();
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		
		// Built in code rather than inflated, so this list view is the fragment's whole layout.
		listView = new WjPullToRefreshListView(getActivity());
		
		return listView;
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The host must be NoticeSendDetailsActivity; any other activity makes this cast throw.
		hostActivity = (NoticeSendDetailsActivity)getActivity();
		// Read here, before onActivityCreated starts the first load.
		msgId = hostActivity.getMsgId();
		
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 传递加载器
		listView.setPageLoader(new RecipientPageProvider(this));
		//第一次加载开始
		listView.setLoading(true);

		// Adapter and list view share users, so loaded receivers appear in the adapter.
		receiverAdapter = new SignUserAdapter(this, users);
		listView.setAdapterAndItems(receiverAdapter, users);
	}

}
