/*
 * Shows the details of one sent notice on three pages: receivers, unread users and replies, each
 * with a matching tab. msgid and summaryid come from the intent, and the child fragments read
 * msgId through getMsgId. LoadSummaryThread starts once the views exist. updateCounts lets
 * background code post tab counts to the UI thread through TabCountRunnable. selectTab drives both
 * tab highlighting and the resend button.
 */
package com.elleza.android.module.notice.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class NoticeSendDetailsActivity extends BaseActivity{
	
	Button resendButton;
	
	/**
	 * Both ids default to 0 when the intent lacks the extra.
	 */
	int msgId;
	int summaryId;
	private Titlebar titlebar;
	TextView leftTab;
	TextView middleTab;
	TextView rightTab;
	ViewPager pager;
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * While 0 the resend button stays hidden even on the unread page.
	 */
	int resendFlag = 0;

	private ReceiverListFragment receiverFragment;
	private UserListFragment unreadFragment;
	private ReplyListFragment replyFragment;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.notice_send_detail_mcampus);
		Intent intent = getIntent();
		msgId = intent.getIntExtra("msgid", 0);
		summaryId = intent.getIntExtra("summaryid", 0);
		titlebar = (Titlebar) findViewById(R.id.bar);
		titlebar.getBackBtn();
		titlebar.setTitleName("发送详情");
		resendButton = titlebar.showTextButton("重新发送");
		// The width is changed after showTextButton, so the button must already have layout
		// parameters.
		resendButton.getLayoutParams().width = dpToPx(75); 
		// Hidden at start because page 0, the receiver list, is selected first.
		resendButton.setVisibility(View.GONE);
		resendButton.setOnClickListener(new ResendClickListener(this));		
		/**
		 * 三个子Fragment
		 */
		receiverFragment = new ReceiverListFragment();
		unreadFragment = new UserListFragment();
		replyFragment = new ReplyListFragment();

		// Order is page order: receivers 0, unread users 1, replies 2, matching the left, middle
		// and right tabs in selectTab.
		fragments.add(receiverFragment);
		fragments.add(unreadFragment);
		fragments.add(replyFragment);

		leftTab = (TextView) findViewById(R.id.left);
		leftTab.setSelected(true);
		middleTab = (TextView) findViewById(R.id.middle);
		middleTab.setSelected(false);
		rightTab = (TextView) findViewById(R.id.right);
		rightTab.setSelected(false);

		leftTab.setOnClickListener(tabClickListener);
		middleTab.setOnClickListener(tabClickListener);
		rightTab.setOnClickListener(tabClickListener);

		pager = (ViewPager) findViewById(R.id.send_detail_list_pager);
		pager.setOnPageChangeListener(pageChangeListener);
		
		// Uses the activity's support fragment manager, since these pages belong to the activity
		// itself.
		pager.setAdapter(new NoticePagerAdapter2(this, this
				.getSupportFragmentManager()));
		
		// Started last, once the pager and tabs exist for its results to update.
		new LoadSummaryThread(this).start();
		
	}
	
	/**
	 * 同步 tab 选中状态；重新发送按钮只在第二页且 resendFlag 非 0 时显示
	 */
	void selectTab(int index) {
		// All three are cleared first, so exactly one tab is selected after the call.
		leftTab.setSelected(false);
		middleTab.setSelected(false);
		rightTab.setSelected(false);
		if (index == 0) {
			leftTab.setSelected(true);
			resendButton.setVisibility(View.GONE);
		} else if (index == 1) {
			middleTab.setSelected(true);
			resendButton.setVisibility(resendFlag != 0 ? View.VISIBLE : View.GONE);
		} else {
			rightTab.setSelected(true);
			resendButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Posts TabCountRunnable through runOnUiThread, so it can safely be called from a worker
	 * thread.
	 */
	public final void updateCounts(int total, int executing){
		runOnUiThread(new TabCountRunnable(this, total,executing));
	}
	
	/**
	 * Field initializers run at construction, before onCreate attaches these listeners.
	 */
	View.OnClickListener tabClickListener = new TabClickListener(this);
	
	ViewPager.OnPageChangeListener pageChangeListener = new DetailPageChangeListener(this);
	public final int getMsgId(){
		return msgId;
	}
	
}
