/*
 * Runs a one-to-one chat screen with the partner whose id comes from the userId intent extra. A
 * LoadChatsThread fills the chats list, which ChatAdapter shares, and the rows show bottom-up
 * through an animated adapter in a pull-to-refresh list that works at both ends. While the screen
 * is resumed, a receiver handles message broadcasts and either reloads page 1 or shows a tip.
 * Sending goes through MessageSender: a SetHintRunnable is posted to the UI thread, and the
 * message and file go out on a SendMessageThread.
 */
package com.elleza.android.module.privateletter.view;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.model.User;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.module.news.service.model.Chat;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.Titlebar;

import com.elleza.android.module.news.service.NewsService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 私信聊天界面
 */

public class PrivateLetterDetailedListActivity extends BaseActivity implements
		MessageSender {

	Titlebar titlebar;
	/**
	 * Tip for new messages; the receiver sets its tag to the sender id of each broadcast.
	 */
	TextView newMsgTip;
	PullToRefreshListView listView;
	ChatAdapter adapter;
	PopupWindow popupWindow;

	NewsService chatService = new NewsServiceImpl();

	User selfUser;
	User partnerUser;

	/**
	 * Taken from the launching intent, 0 if the extra is absent; the receiver compares broadcast
	 * sender ids with it.
	 */
	int partnerId;
	int selfId;

	LayoutInflater inflater;
	List<Chat> chats = new ArrayList<Chat>();
	PopupManager menuHelper;

	DetailedListMessageReceiver messageReceiver;

	/**
	 * Page to load; the receiver sets it back to 1 before reloading.
	 */
	int page = 1;
	long lastMsgId = 0l;

	final void loadChats() {
		// Each call starts a new thread.
		new LoadChatsThread(this).start();
	}

	View.OnClickListener userInfoListener = new UserInfoClickListener(this);
	View.OnClickListener itemActionListener = new TagOpenListener(this);

	// 列表项最近一次触摸的坐标
	public static float touchX;
	public static float touchY;

	@Override
	public final void send(TextView sender, String message, File file) {
		// The sender view is updated on the UI thread while the message and file go out on a new
		// thread, so send returns at once.
		runOnUiThread(new SetHintRunnable(this, sender));
		new SendMessageThread(this, file, message, sender).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privateletter_detailed_list);

		partnerId = getIntent().getIntExtra("userId", 0);

		titlebar = (Titlebar) findViewById(R.id.bar);
		titlebar.setTitleName("用户名");
		titlebar.getBackBtn();

		selfId = StuApp.getUserInfo().getId();

		inflater = LayoutInflater.from(this);

		newMsgTip = (TextView) findViewById(R.id.detailed_list_news_msg);
		newMsgTip.setOnClickListener(new ReplyClickListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.privateletter_detailed_list);

		// Both ends refresh, with separate labels for pulling down and pulling up;
		// PullRefreshListener handles both.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(true, true).setPullLabel("下拉取记录");
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉取新消息");

		listView.getRefreshableView().setHeaderDividersEnabled(false);

		listView.getRefreshableView().setTranscriptMode(
				ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
		);

		// 设置没有数据时显示的空view
		ListEmptyView emptyView = new ListEmptyView(this);
		emptyView.setTitle("和你的好友说些什么吧！");
		emptyView.setImgSrc(this.getResources().getDrawable(
				R.drawable.nodata_private_letter_mcampus));
		listView.getRefreshableView().setEmptyView(emptyView);

		listView.getRefreshableView().setFastScrollEnabled(true);
		// Rows stack from the bottom, so a short conversation sits at the lower edge like a
		// transcript.
		listView.getRefreshableView().setStackFromBottom(true);
		listView.setShowIndicator(false);
		listView.getRefreshableView().setDivider(null);

		listView.setOnRefreshListener(new PullRefreshListener(this));

		listView.getRefreshableView()
				.setOnItemLongClickListener(new MessageLongClickListener(this));
		listView.getRefreshableView()
				.setOnItemClickListener(new CourseClickListener(this));

		adapter = new ChatAdapter(this, chats);
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(adapter);
		// The animation adapter wraps ChatAdapter and is given the inner list view so it can
		// animate rows as they appear.
		animationAdapter.setAbsListView((AbsListView) listView.getRefreshableView());
		listView.getRefreshableView()
				.setAdapter(animationAdapter);

		// Set again after the adapter is attached; always-scroll keeps the newest row in view when
		// the data changes.
		listView.getRefreshableView()
				.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		menuHelper = new PopupManager(this);

		// Loading is shown before the first fetch starts.
		menuHelper.toggleLoading(true);

		// 线程请求数据
		loadChats();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with registration in onResume, so broadcasts are handled only while the screen is
		// in front.
		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new receiver is created on each resume.
		messageReceiver = new DetailedListMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elleza.android.MSG");
		registerReceiver(messageReceiver, filter);
	}
}
