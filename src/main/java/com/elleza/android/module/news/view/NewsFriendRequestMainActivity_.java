/*
 * Binds the friend-request screen to FriendRequestActivity. onCreate creates the adapter, popup
 * manager and inflater, then calls super.onCreate and setContentView. Every setContentView
 * overload then runs initViews, which looks up the views, shows loading, sets the title and
 * empty-view text, and starts loadRequests. The thread-switching overrides hand work to runnable
 * classes. Those runnables get back to the base behavior through the static callSuper helpers and
 * private super-wrappers, since super can only be invoked from inside this class.
 */
package com.elleza.android.module.news.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes each FriendRequestActivity call to its base implementation: view updates are posted to
 * the main thread through handler, while handleDecision and loadRequests run on BackgroundExecutor.
 */
public final class NewsFriendRequestMainActivity_ extends
		com.elleza.android.module.news.view.FriendRequestActivity {

	/**
	 * The handler is created while the activity is constructed, on the main thread, so it binds to
	 * the main looper and posted runnables run there.
	 */
	private Handler handler = new Handler();

	@Override
	public final void showFriendList(final List<User> users) {
		// Returns at once; the base implementation runs later on the main thread, so callers on
		// background threads may use it.
		handler.post(new FriendRequestListShowRunnable(this, users));
	}

	@Override
	public final void handleDecision(final boolean decision,
			final int userId, final int msgId) {
		// Returns before the decision is handled; the base handleDecision runs on a
		// BackgroundExecutor thread, not the caller's.
		BackgroundExecutor.execute(new FriendRequestFlagsRunnable(this, decision,
				userId, msgId));
	}

	@Override
	public final void showRequests(final List<User> users) {
		handler.post(new FriendRequestListRefreshRunnable(this, users));
	}

	@Override
	public final void setLoading(final boolean active) {
		handler.post(new FriendRequestBoolRunnable(this, active));
	}

	@Override
	public final void removeRequest(final int userId) {
		handler.post(new FriendRequestIntRunnable(this, userId));
	}

	@Override
	public final void showToast(final String message) {
		handler.post(new FriendRequestMessageRunnable(this, message));
	}

	@Override
	public final void setEmptyVisible(final boolean visible) {
		handler.post(new FriendRequestFlagRunnable(this, visible));
	}

	@Override
	public final void loadRequests() {
		// Returns at once; the base loadRequests runs on a BackgroundExecutor thread, so it never
		// blocks the main thread.
		BackgroundExecutor.execute(new FriendRequestRunnable(this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// These fields must be set before setContentView below, because initViews calls
		// progressHelper.toggleLoading.
		requestAdapter = new FriendRequestAdapter(this, new ArrayList<User>());
		progressHelper = new PopupManager(this);
		inflater = LayoutInflater.from(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_friend_request_main_mcampus);
	}
	
	

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on SDK levels below ECLAIR, a first, non-repeated back press calls onBackPressed
		// here. In every case the event still goes on to super.onKeyDown.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Runs after every setContentView overload, so the lookups see the new layout. Loading is
	 * shown before loadRequests starts in the background.
	 */
	private void initViews() {
		contentLayout = (FrameLayout) findViewById(R.id.news_friend_request_main_ll);
		titlebar = (Titlebar) findViewById(R.id.bar);
		emptyView = (ListEmptyView) findViewById(R.id.no_data_v);
        progressHelper.toggleLoading(true);
        titlebar.getBackBtn();
        titlebar.setTitleName("好友提醒");
        emptyView.setTitle("没有好友提醒哦~");
        emptyView.setImgSrc(R.drawable.nodata_topic_mcampus);
        // Goes through the override above, so loading starts on a background thread and initViews
        // returns right away.
        loadRequests();
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each call to any overload runs initViews again, so every setContentView call starts
		// another loadRequests.
		initViews();
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		initViews();
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initViews();
	}

	// Let the posted runnables reach the base class implementations.
	static void callSuperLoadRequests(NewsFriendRequestMainActivity_ activity) {
		activity.superLoadRequests();
	}

	static void callSuperRemoveRequest(NewsFriendRequestMainActivity_ activity, int userId) {
		activity.superRemoveRequest(userId);
	}

	static void callSuperShowToast(NewsFriendRequestMainActivity_ activity, String message) {
		activity.superShowToast(message);
	}

	static void callSuperShowRequests(NewsFriendRequestMainActivity_ activity, List<User> users) {
		activity.superShowRequests(users);
	}

	static void callSuperSetEmptyVisible(NewsFriendRequestMainActivity_ activity, boolean visible) {
		activity.superSetEmptyVisible(visible);
	}

	static void callSuperHandleDecision(NewsFriendRequestMainActivity_ activity, boolean decision,
			int userId, int msgId) {
		activity.superHandleDecision(decision, userId, msgId);
	}

	static void callSuperShowFriendList(NewsFriendRequestMainActivity_ activity, List<User> users) {
		activity.superShowFriendList(users);
	}

	static void callSuperSetLoading(NewsFriendRequestMainActivity_ activity, boolean active) {
		activity.superSetLoading(active);
	}

	/**
	 * super.loadRequests can only be written inside this class. These private wrappers plus the
	 * static callSuper helpers let the separate runnable classes reach the base versions instead
	 * of the thread-switching overrides, which would post again.
	 */
	private void superLoadRequests() {
		super.loadRequests();
	}

	private void superRemoveRequest(int userId) {
		super.removeRequest(userId);
	}

	private void superShowToast(String message) {
		super.showToast(message);
	}

	private void superShowRequests(List<User> users) {
		super.showRequests(users);
	}

	private void superSetEmptyVisible(boolean visible) {
		super.setEmptyVisible(visible);
	}

	private void superHandleDecision(boolean decision, int userId, int msgId) {
		super.handleDecision(decision, userId, msgId);
	}

	private void superShowFriendList(List<User> users) {
		super.showFriendList(users);
	}

	private void superSetLoading(boolean active) {
		super.setLoading(active);
	}

}
