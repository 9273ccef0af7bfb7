/*
 * Shows the user's sent notices in a pull-to-refresh list that loads pages through
 * OutboxPageProvider. The messages list is shared: the adapter draws it, the list view gets it
 * with the adapter, and delete results remove items from it. Tapping a row opens its details, and
 * a long press asks to delete it.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.notice.service.model.MsgOut;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知外箱
 * 
 */
public final class NoticeOutboxFragment extends BaseFragment {
	WjPullToRefreshListView listView;
	/**
	 * The same instance goes to both the adapter and the list view, so a change made through
	 * either one is seen by the other.
	 */
	List<MsgOut> messages = new ArrayList();
	LayoutInflater layoutInflater;
	OutboxAdapter adapter;
	/**
	 * One long-click listener per fragment, built with the field. It is attached to the inner
	 * refreshable list view, not to the wrapper.
	 */
	private AdapterView.OnItemLongClickListener longClickListener = new NoticeOutboxLongClickListener(
			this);

	// 当通知外箱被创建时就调用
	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		// 获取界面加载器
		this.layoutInflater = layoutinflater;
		// 获取通知外箱列表
		this.listView = new WjPullToRefreshListView(getActivity());
		// The wrapper list view is the whole content view. It is only built here; its loader,
		// adapter and listeners are set in onActivityCreated.
		return this.listView;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	// 当通知外箱的视图被创建时就调用
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
	}

	// 当通知外箱当前的界面被建立时就调用
	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		// 设置分页加载器
		this.listView.setPageLoader(new OutboxPageProvider(this));

		// 创建发件箱适配对象
		this.adapter = new OutboxAdapter(this, this.messages);
		// 设置适配器
		this.listView.setAdapterAndItems(adapter, messages);
		// Called only after the page loader and the adapter with its items are set, so whatever
		// this triggers has both in place.
		listView.setLoading(true);

		// 设置列表项的点击监听
		this.listView.setOnItemClickListener(new NoticeOutboxItemClickListener(
				this));
		// 获取可刷新的列表视图
		this.listView.getRefreshableView()
				.setOnItemLongClickListener(this.longClickListener);

	}

}
