/*
 * Shows the chat groups in a paging pull-to-refresh list, fed by MasterListPageSource and by
 * MasterListAdapter over the shared groups list. A row click opens a chat, a long press opens a
 * delete popup, and the title button starts a new chat. On every resume the list is set to loading
 * and a receiver for group-message broadcasts is registered; it is unregistered on pause.
 */
package com.elleza.android.module.privateletter.view;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.news.service.NewsService;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.module.news.service.model.ChatGroup;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信界面
 */
public class PrivateLetterMasterListActivity extends BaseActivity {

	WjPullToRefreshListView listView;
	NewsService chatService = new NewsServiceImpl();
	MasterListAdapter adapter;
	/**
	 * Backing list for the adapter; DeleteResultRunnable removes groups from it on the UI thread.
	 */
	List<ChatGroup> groups = new ArrayList<ChatGroup>();
	PopupManager menuHelper;
	LayoutInflater inflater;
	/**
	 * Popup of the latest long press, kept so MasterListDeleteListener can dismiss it.
	 */
	PopupWindow popupWindow;

	private GroupMessageReceiver messageReceiver;

	/**
	 * Last touch on a row, written by MasterListItemTouchListener and read when the popup is
	 * placed.
	 */
	public static float touchX;
	public static float touchY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		menuHelper = new PopupManager(this);

		setContentView(R.layout.privateletter_master_list);

		Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
		titlebar.setTitleName("私信");
		titlebar.showTextButton("发起").setOnClickListener(
				new MasterListAddListener(this));
		titlebar.getBackBtn();

		inflater = LayoutInflater.from(this);

		listView = (WjPullToRefreshListView) findViewById(R.id.privateletter_master_list);
		// Item clicks are set on the wrapper view, while long clicks are set on its inner
		// ListView.
		listView.setOnItemClickListener(new MasterListItemClickListener(this));

		listView.getRefreshableView()
				.setOnItemLongClickListener(new MasterListItemLongClickListener(
						this));

		// 设置没有数据时显示的空view
		ListEmptyView emptyView = new ListEmptyView(this);
		emptyView.setTitle("和你的好友说些什么吧！");
		emptyView.setImgSrc(this.getResources().getDrawable(
				R.drawable.nodata_private_letter_mcampus));

		listView.getRefreshableView().setEmptyView(emptyView);

		// Rows come only through this page source, and MasterListAdapter shows the groups list.
		listView.setPageLoader(new MasterListPageSource(this));

		adapter = new MasterListAdapter(this, groups);

		listView.setAdapter(adapter);

	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set on every resume; GroupMessageReceiver sets it back to false when a broadcast
		// arrives.
		listView.setLoading(true);

		messageReceiver = new GroupMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Registered after setLoading, so a broadcast cannot clear the loading state before it has
		// been set.
		filter.addAction("com.elleza.android.GroupMSG");
		registerReceiver(messageReceiver, filter);
	}
}
