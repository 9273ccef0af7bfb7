/*
 * Lists the students who answered one homework. onCreate reads the course, homework id, type and
 * title from the extras set by HomeworkItemClickListener. It then hands an empty list and its
 * UserListAdapter to the pull-to-refresh view, which fills the list page by page through
 * HomeworkUserListLoader. Taps on a student go to HomeworkUserClickListener.
 */
package com.elleza.android.module.mygroup.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.model.User;
import com.elleza.android.module.mygroup.service.MyGroupService;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HomeworkUsersActivity extends BaseActivity {

	LayoutInflater inflater;
	/**
	 * Filled from the intent in onCreate and read by the loader and the click listener; a missing
	 * int extra gives 0.
	 */
	int courseId;
	int homeworkId;
	int homeworkType;
	String homeworkTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friends_list_invite_list_mcampus);
		Titlebar bar = (Titlebar) this.findViewById(R.id.bar);
		bar.setTitleName("答题学员列表");
		bar.getBackBtn();
		this.courseId = getIntent().getIntExtra(
				"homeworkuser_cid", 0);
		this.homeworkId = getIntent().getIntExtra(
				"homeworkuser_hwid", 0);
		this.homeworkType = getIntent().getIntExtra(
				"homeworkuser_hwt", 0);
		this.homeworkTitle = getIntent().getStringExtra(
				"homeworkuser_title");

		WjPullToRefreshListView listView = (WjPullToRefreshListView) this
				.findViewById(R.id.friends_invite_list);
		// Only pulling up at the end is enabled, so the list only grows page by page.
		listView.setMode(Mode.PULL_FROM_END);
		inflater = LayoutInflater.from(this);
		this.findViewById(R.id.search).setVisibility(View.GONE);
		listView.setShowIndicator(false);
		MyGroupService service = MyGroupServiceImpl.getInstance();
		List<User> list = new ArrayList<User>();
		UserListAdapter adapter = new UserListAdapter(this, list);
		listView.setAdapterAndItems(adapter, list);
		listView.setPageLoader(new HomeworkUserListLoader(this, service));
		listView.setLoading(true);
		listView.setOnItemClickListener(new HomeworkUserClickListener(this));
	}
}
