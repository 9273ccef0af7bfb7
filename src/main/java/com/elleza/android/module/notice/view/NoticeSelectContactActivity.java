/*
 * Lists the user's groups with checkboxes, filtered by three title items, and returns the
 * selection on confirm. Groups load through SelectGroupProvider into groups, which the adapter and
 * list view share. Any previous selection arrives as JSON in "data" and is kept in selectedGroups.
 * When a group's member picker returns, onActivityResult merges the members back into the matching
 * group and recomputes its checked state and its "(部分)" name suffix.
 */
package com.elleza.android.module.notice.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.module.notice.service.model.Member;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.StringUtils;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeSelectContactActivity extends BaseActivity {

	WjPullToRefreshListView listView;
	GroupAdapter adapter;
	LayoutInflater inflater;
	int padding;
	List<Group> groups = new ArrayList<Group>();
	private Titlebar titlebar;
	/**
	 * Stays null when the "data" extra is missing or empty.
	 */
	List<Group> selectedGroups = null;
	int pageIndex = 0;

	CheckBox applyCheckBoxPadding(CheckBox box) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			box.setPadding(padding, padding, 0, padding);
		}
		return box;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_select_contact_mcampus);
		inflater = LayoutInflater.from(this);
		padding = DensityUtil.dpToPx(NoticeSelectContactActivity.this, 15);

		titlebar = (Titlebar) findViewById(R.id.bar);
		titlebar.getBackBtn();
		titlebar.setTitleItems(new String[] { "全部", "我的班级", "我的群组" }, 
				new GroupFilterListener(this));
		titlebar.getLeftBtn()
				.setImageResource(R.drawable.app_button_ok_mcampus);
		titlebar.getLeftBtn().setOnClickListener(
				new ConfirmSelectionListener(this));
		listView = (WjPullToRefreshListView) findViewById(R.id.notice_select_contact_lv);
		// Pull-to-refresh is disabled; loading is started only by setLoading(true) below.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// 传递加载器
		listView.setPageLoader(new SelectGroupProvider(this));
		String data = getIntent().getStringExtra("data");
		if (null != data && data.length() > 0) {
			// Gson needs the generic list type from SelectGroupListType because List<Group> cannot
			// be expressed as a class literal.
			selectedGroups = (List<Group>) new Gson().fromJson(
					data, new SelectGroupListType(this).getType());
		}
		// Adapter and list view share groups, so groups the loader adds are the same objects
		// onActivityResult edits.
		adapter = new GroupAdapter(this, groups);
		listView.setAdapterAndItems(adapter, groups);

		// Started last, after loader, adapter and items are all in place.
		listView.setLoading(true);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Group returnGroup = null;
			// A null intent or bad JSON throws here; the exception is printed and returnGroup
			// stays null, so nothing changes.
			try {
				String resultData = data.getStringExtra("data");
				returnGroup = (Group) new Gson().fromJson(
						resultData, Group.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != returnGroup) {
				for (Group group : groups) {
					// Groups match on sid, null-safe; only the first match is updated, then the
					// loop breaks.
					if (StringUtils.equalsNullSafe(group.getSid(), returnGroup.getSid())) {
						
						group.setMembers(returnGroup.getMembers());
						int selectCount = 0;
						for (Member member : group.getMembers()) {
							if(member.isChecked()){
								selectCount++;
							}
						}
						// Example: 2 of 5 members checked marks the group checked and appends
						// "(部分)"; 5 of 5 keeps it checked without the suffix; 0 of 5 unchecks it
						// and strips the suffix.
						if (selectCount > 0) {
							group.setChecked(true);
						} else {
							group.setChecked(false);
						}
						if (selectCount > 0
								&& selectCount != group.getMembers().size()) {
							// 部分选择
							if (!group.getName().contains("(部分)")) {
								group.setName(group.getName()
										+ "(部分)");
							}
						} else {
							if (group.getName().contains("(部分)")) {
								group.setName(group
										.getName().replace(
												"(部分)", ""));
							}
						}
						break;
					}
				}
				// Only called when a group came back, because the group objects are edited in
				// place.
				adapter.notifyDataSetChanged();

			}
		}
	}

}
