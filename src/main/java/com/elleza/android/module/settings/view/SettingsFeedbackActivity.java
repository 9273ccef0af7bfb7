/*
 * Feedback entry screen. It sets up the title bar, swaps the right button to a confirm icon wired
 * to FeedbackClickListener, and prepares the text field that FeedbackSubmitThread later reads by
 * id.
 */
package com.elleza.android.module.settings.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

/**
 * 设置意见反馈页面。
 * 
 * 
 */
public class SettingsFeedbackActivity extends BaseActivity {

	/**
	 * FeedbackSubmitStarter assigns this and FeedbackResultRunnable hides it, both on the UI
	 * thread; it is null until the first submission.
	 */
	PopupManager loadingDialog;

	/**
	 * The field initializer passes this before onCreate runs; at that point the listener only
	 * stores the reference.
	 */
	private View.OnClickListener submitListener = new FeedbackClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_feedback_activity_mcampus);
		
		Titlebar actionbar = (Titlebar) findViewById(R.id.bar);
		actionbar.getBackBtn();
		
		actionbar.setTitleName("意见反馈");
		actionbar.getReghtBtn().setImageDrawable(getResources().getDrawable(R.drawable.app_button_ok_mcampus));
		// Tapping the right title bar button starts a submission.
		actionbar.getReghtBtn().setOnClickListener(submitListener);
		
		ImageButton btn=(ImageButton) findViewById(R.id.back);
		btn.setImageDrawable(getResources().getDrawable(R.drawable.app_button_close_mcampus));
		// FeedbackSubmitThread looks up this same id, R.id.discuss_content, to read the text.
		EditText editText = (EditText) findViewById(R.id.discuss_content);
		editText.setHint("你的意见将会成为我们宝贵的财富...");
		((View) findViewById(R.id.discuss_toolbar)).setVisibility(View.GONE);
	}
}
