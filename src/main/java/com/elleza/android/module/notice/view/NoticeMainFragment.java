/*
 * Hosts two pages in a ViewPager, the received notice list at index 0 and the outbox at index 1,
 * with two tabs and a write button kept in step by NoticePageChangeListener and
 * NoticeTabClickListener. The write button starts NoticeSendActivity with request code 100. A
 * successful return reloads the outbox from its first page, and other results go to the list page.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class NoticeMainFragment extends BaseFragment{
	
	Titlebar titlebar;
	private NoticeListFragment listFragment;
	private NoticeOutboxFragment sentFragment;
	
	TextView leftTab;
	TextView rightTab;
	
	ViewPager pager;
	/**
	 * Order is the page order: NoticeListFragment at 0 and NoticeOutboxFragment at 1, which the
	 * page change and tab listeners assume.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();	
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.notice_main_mcampus, container, false);
	}
	
	@Override
	public final void onActivityResult (int requestCode,	int resultCode,	Intent data){
		//判断是否从写通知页面返回
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			// The local copy shadows the field of the same name.
			NoticeOutboxFragment sentFragment = this.sentFragment;
			try {
				// Any exception from the reload is printed and swallowed, so
				// super.onActivityResult still runs.
				sentFragment.listView.reloadFromFirstPage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// Every other result, including a cancelled send with code 100, is forwarded to the
			// list page.
			listFragment.onActivityResult(requestCode,resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Cleared first so that a repeat call of onActivityCreated does not add a second pair of
		// pages.
		fragments.clear();

		titlebar = (Titlebar) getView().findViewById(R.id.bar);
		listFragment = new NoticeListFragment();
		sentFragment = new NoticeOutboxFragment();

		fragments.add(listFragment);
		fragments.add(sentFragment);

		leftTab = (TextView) getView().findViewById(R.id.left);
		leftTab.setSelected(true);

		rightTab = (TextView) getView().findViewById(R.id.right);
		rightTab.setSelected(false);

		leftTab.setOnClickListener(this.tabClickListener);
		rightTab.setOnClickListener(this.tabClickListener);

		pager = (ViewPager) getView().findViewById(R.id.friends_list_pager);
		pager.setOnPageChangeListener(pageChangeListener);
		// Child fragment manager, since the pages are nested inside this fragment.
		this.pager.setAdapter(new NoticePagerAdapter(this, this
				.getChildFragmentManager()));

		// 设置标题
		titlebar.setTitleName( "通知");

		// 设置左Button功能
		titlebar.getLeftBtn().setImageResource(R.drawable.discuss_write_mcampus);
		titlebar.getLeftBtn().setContentDescription("写通知");
		titlebar.getLeftBtn().setOnClickListener(new NoticeWriteClickListener(this));

		// 默认隐藏编辑按钮
		titlebar.getLeftBtn().setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Field initializers run at construction, so both listeners exist before onActivityCreated
	 * attaches them.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new NoticePageChangeListener(this);
	/**
	 * tab 的点击事件响应
	 */
	View.OnClickListener tabClickListener = new NoticeTabClickListener(this);

}
