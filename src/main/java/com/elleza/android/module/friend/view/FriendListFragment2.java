/*
 * Fragment that lists a user's friends alphabetically from a database Cursor, with a section
 * indexer, a pinned header and an alphabet touch strip. onAttach takes the host activity and the
 * user id. onActivityCreated wires the views and the empty view, then either calls refreshList at
 * once for the own profile or lets LoadFriendsThread fetch the other user's friends first.
 * refreshList picks a cursor, loadFriends copies its rows into the friends list shared with the
 * adapter, and the indexer is rebuilt on the same cursor. Background threads come back to the UI
 * thread through host.runOnUiThread before touching views.
 */
package com.elleza.android.module.friend.view;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.FriendService;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FriendListFragment2 extends BaseFragment{
	/**
	 * Holds the host's user id (set in onAttach) and is passed to loadOtherFriends by
	 * LoadFriendsThread.
	 */
	int tabType;
	FriendListMainActivity host;
	private View emptyView;
	/**
	 * Shared with FriendListAdapter2, which receives this same list instance, so loadFriends
	 * refills it in place instead of replacing it.
	 */
	List<FriendModel> friends = new ArrayList();
	/**
	 * The section alphabet for AlphabetIndexer: "#" first, then A to Z, matching the sort keys
	 * built in loadFriends.
	 */
	String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	RelativeLayout sectionToastLayout;// section toast Layout
	TextView sectionToastText;// section toast TextView
	ImageButton alphabetButton;// 悬浮Button
	AlphabetIndexer indexer;// indexer
	LinearLayout titleLayout;// 标题栏
	TextView titleView;// 标题栏内容
	FriendListAdapter2 adapter;
	int layoutResId = R.layout.app_friends_item;
	WjPullToRefreshListView listView;
	int selectedIndex = -1;
	/**
	 * The cursor currently in use; refreshList reassigns it each time it runs.
	 */
	Cursor cursor;
	/**
	 * The shared service instance, which LoadRecentUserThread uses; refreshList builds its own
	 * instance instead.
	 */
	FriendService friendService= FriendServiceImpl.getInstance();
	
	/**
	 * True only when attached to a host whose isOwnProfile() returns true. A null host counts as
	 * false.
	 */
	private boolean isLoggedIn(){
	    return host == null ? false : this.host.isOwnProfile();
	  }
	  
	
	/**
	 * Must run on the UI thread after onActivityCreated, because it uses adapter, listView and
	 * alphabetButton, which are set there.
	 */
	final void refreshList(){
		// A new local service shadows the friendService field for the cursor queries in this
		// method.
		FriendService friendService=new FriendServiceImpl();
		if(isLoggedIn()){
			cursor=friendService.getFriendCursor();
		}else{
			cursor=friendService.getOtherFriendCursor();
		}
		// Hands the cursor's lifecycle to the host activity.
		host.startManagingCursor(cursor);
		loadFriends();
		// Sections come from the first letter of the sort_key column, which is looked up against
		// letters.
		indexer = new AlphabetIndexer(cursor, cursor.getColumnIndex("sort_key"), letters);
		adapter.setSectionIndexer(indexer);
		// The adapter, the pinned-header scroll listener and the alphabet touch listener are
		// attached only when at least one friend was loaded; the item click listener is set in
		// either case.
		if(friends.size()>0){
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new PinnedHeaderScrollListener(this));
			alphabetButton.setOnTouchListener(new IndexTouchListener(this));
		}
		listView.setOnItemClickListener(new FriendItemClickListener(this));
	}
	/**
	 * 加载好友列表
	 */
	final void loadFriends(){
		// Replaces the contents of friends with one FriendModel per cursor row.
		friends.clear();
		try {
			if (cursor.moveToFirst()) {
				do {
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					int gender = cursor.getInt(cursor.getColumnIndex("sex"));
					String type = cursor.getString(cursor.getColumnIndex("user_type"));
					String url = cursor.getString(cursor.getColumnIndex("icon"));
					String displayName = cursor.getString(cursor.getColumnIndex("name"));
					String sortKey = cursor.getString(cursor.getColumnIndex("sort_key"));
					alphabetButton.getHeight();
					// Keeps the first character upper-cased in the default locale; for example
					// "wang" becomes "W", while "3abc" becomes "3" and then fails the check below.
					// An empty or null sort_key throws here, and the catch ends the loop with only
					// the rows read so far.
					sortKey = sortKey.substring(0, 1).toUpperCase(Locale.getDefault());
					// Any first character outside A to Z, such as a digit or a non-Latin letter,
					// is grouped under "#", the first entry of letters.
					if (!sortKey.matches("[A-Z]")) {
						sortKey = "#";
					}
					
					//加载数据
					FriendModel friendModel = new FriendModel();
					friendModel.setName(displayName);
					friendModel.setSortKey(sortKey);
					friendModel.setUrl(url);
					friendModel.setId(id);
					friendModel.setGender(gender);
					friendModel.setType(type);
					friends.add(friendModel);
					
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// A failure while reading rows is logged and swallowed; the adapter is still notified
			// with whatever was collected.
			e.printStackTrace();
		}
		// adapter is null until onActivityCreated, so a call before then only fills the list.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Lets a background thread such as LoadTabDataThread run refreshList on the UI thread.
	 */
	final void postRefreshList(){
		this.host.runOnUiThread(new RefreshRunnable(this));
	}


	public final View onCreateView( LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle ){
		return paramLayoutInflater.inflate(R.layout.app_friends_list, paramViewGroup, false);
	}

	/**
	 * The cast means this fragment can only be attached to a FriendListMainActivity; any other
	 * host throws ClassCastException.
	 */
	public final void onAttach(Activity paramActivity){
		super.onAttach(paramActivity);
		this.host = ((FriendListMainActivity) paramActivity);
		// tabType takes the host's user id, which decides whose friends LoadFriendsThread loads.
		this.tabType = this.host.getUserId();
	}

	/**
	 * Does nothing while the fragment has no host or no view. A non-null user is shown in the
	 * recent row (the same user is passed for display and for click), and null hides that row and
	 * shows the no-data text, both on the UI thread.
	 */
	final void showRecentUser(User paramUser){
		if (this.host != null && this.getView() != null){
			TextView textView = (TextView)this.getView().findViewById(R.id.app_friends_list_nodata);
			LinearLayout layout = (LinearLayout)this.getView().findViewById(R.id.app_friends_recently_item_c);
			if (paramUser != null ){
				this.host.runOnUiThread( new ShowRecentUserRunnable( this, layout, textView, paramUser, paramUser ) );
			}else{
				this.host.runOnUiThread( new HideRecentUserRunnable( this, layout, textView ) );
			}
		}
	}

	/**
	 * The order matters: the adapter must exist and the views must be found before refreshList can
	 * run, and the empty view has to be in place before any list data arrives.
	 */
	public final void onActivityCreated(Bundle paramBundle){
		super.onActivityCreated(paramBundle);
		Titlebar titlebar = (Titlebar)this.getView().findViewById(R.id.bar);
		titlebar.setVisibility(View.GONE);
		
		// 设置相关Resource
		adapter = new FriendListAdapter2(this, layoutResId, friends);
		titleLayout = ((LinearLayout)this.getView().findViewById(R.id.title_layout));
		sectionToastLayout = ((RelativeLayout)this.getView().findViewById(R.id.section_toast_layout));
		titleView = ((TextView)this.getView().findViewById(R.id.title));
		sectionToastText = ((TextView)this.getView().findViewById(R.id.section_toast_text));
		alphabetButton = ((ImageButton)this.getView().findViewById(R.id.alphabetButton));
		
		WjPullToRefreshListView pullList = (WjPullToRefreshListView)this.getView().findViewById(R.id.contacts_list_view);
		listView=pullList;
		// The empty view is inflated only once and reused if this method runs again.
		if (this.emptyView == null)
			this.emptyView = LayoutInflater.from(host).inflate(R.layout.friends_list_empty_mcampus, null);
		HorizontalScrollView scrollView = (HorizontalScrollView)this.emptyView.findViewById(R.id.news_friend_request_empty_hsv_mcampus);
		// Recommended users load only when isOwnProfile() is true. Otherwise the strip and its title
		// are hidden.
		if (this.host.isOwnProfile()){
			// Recommended users load off the UI thread into the empty view's horizontal strip.
			new LoadRecentUserThread(this, scrollView).start();
		}else{
			this.emptyView.findViewById(R.id.news_friend_request_empty_hsv_mcampus).setVisibility(View.GONE);
			this.emptyView.findViewById(R.id.news_friend_request_empty_title).setVisibility(View.GONE);
		}
		pullList.setEmptyView(this.emptyView);
		// Pull-to-refresh gestures are turned off; refreshing happens through refreshList.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The own profile reads the local friend cursor straight away. Any other profile first has
		// LoadFriendsThread fetch that user's friends, and that thread then calls refreshList.
		if ( this.isLoggedIn() ){
			refreshList();
		}else{
			LoadFriendsThread thread = new LoadFriendsThread(this);
			thread.start();
		}
	}
}
