/*
 * Shows the members of one group passed in as JSON and lets the user tick members, confirm the
 * selection or filter by keyword. onCreate parses the "data" extra into group, and group's own
 * member list becomes memberList. The adapter and the list view share that same list object. The
 * confirm button carries the group as its tag, so later changes to member checked flags are
 * visible through it.
 */
package com.elleza.android.module.notice.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.module.notice.service.model.Member;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.widegt.SearchBar;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity {

	String dataExtra;
	WjPullToRefreshListView listView;
	private MemberListAdapter memberAdapter;
	LayoutInflater inflater;
	private List<Member> memberList = new ArrayList<Member>();
	/**
	 * Pixel value of 15dp for the running screen, computed in onCreate; applyCheckBoxPadding reads
	 * it.
	 */
	int padding;
	Group group;
	private Titlebar titlebar;

	/**
	 * Sets left, top and bottom padding to padding and right padding to 0, only on API 17 and
	 * above; on older versions the box is returned unchanged.
	 */
	CheckBox applyCheckBoxPadding(CheckBox box) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			box.setPadding(padding, padding, 0, padding);
		}
		return box;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_group_details_mcampus);
		padding = DensityUtil.dpToPx(GroupDetailsActivity.this, 15);
		String data = getIntent().getStringExtra("data");
		Gson gson = new Gson();

		// The caller must supply the group as JSON under "data"; group is dereferenced on the next
		// line with no null check.
		group = gson.fromJson(data, Group.class);

		// Replaces the empty initial list, so the adapter and list view below work on the group's
		// own members.
		memberList = group.getMembers();

		inflater = LayoutInflater.from(this);
		titlebar = (Titlebar) findViewById(R.id.bar);
		titlebar.getBackBtn();
		titlebar.setTitleName(group.getName());
		titlebar.getLeftBtn().setImageResource(R.drawable.app_button_ok_mcampus);
		// The click listener is built from this activity only; the group it confirms is reachable
		// through the view's tag.
		titlebar.getLeftBtn().setTag(group);
		titlebar.getLeftBtn().setOnClickListener(new GroupSelectClickListener(	this));
		listView = (WjPullToRefreshListView) findViewById(R.id.group_details_lv);
		// The page loader must be set before setLoading(true) starts the first load.
		listView.setPageLoader(new MemberListLoader(this));
		listView.setLoading(true);
		// Adapter and list view get the same memberList, so the list view's item updates show
		// directly in the adapter.
		memberAdapter = new MemberListAdapter(this,
				memberList);
		listView.setAdapterAndItems(memberAdapter, memberList);
		listView.setOnItemClickListener(new MemberItemClickListener(this));
		SearchBar searchBar = (SearchBar) findViewById(R.id.group_details_search);
		searchBar.setAllowBlank(true);
		searchBar.setOnSearchListener(new KeywordChangeListener(this));
	}

}
