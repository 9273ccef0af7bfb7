/*
 * Reply form for a notice. It reuses the discuss form layout with its toolbar hidden and reads
 * msgid and receiver from the intent, each 0 when absent. The title bar's right button goes to
 * ReplySendClickListener, which sends on a new thread. The PopupManager is created in onCreate and
 * its dropdown and loading popup are cleared in onPause.
 */
package com.elleza.android.module.news.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

public class NewsNoticeReplyActivity extends BaseActivity {
	
	
	PopupManager sender;
	int msgId=0,receiverId=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuss_form_activity_mcampus);
		
		msgId=getIntent().getIntExtra("msgid", 0);
		receiverId=getIntent().getIntExtra("receiver", 0);
        Titlebar titlebar=(Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn().setImageDrawable(getResources().getDrawable(R.drawable.app_button_close_mcampus));
        titlebar.getReghtBtn().setImageDrawable(getResources().getDrawable(R.drawable.app_button_ok_mcampus));
        titlebar.getReghtBtn().setOnClickListener(sendClickListener);
        titlebar.setTitleName("回复");
        ((LinearLayout) findViewById(R.id.discuss_toolbar)).setVisibility(View.GONE);
        sender=new PopupManager(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Both popups are cleared whenever the activity leaves the foreground, so neither stays up
		// over the next screen.
		sender.dismissDropdown();
		sender.toggleLoading(false);
   }
	
	/**
	 * Field initializer, so the listener exists before onCreate attaches it to the right button;
	 * attaching it earlier in the class would not change that.
	 */
	private View.OnClickListener sendClickListener=new ReplySendClickListener(this);

}
