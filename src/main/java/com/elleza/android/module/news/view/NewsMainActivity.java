/*
 * Hosts the news_main_activity_mcampus layout; NewsMainFragment checks for this class to give its
 * title bar a back button.
 */
package com.elleza.android.module.news.view;

import android.os.Bundle;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;

public class NewsMainActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_main_activity_mcampus);
	}
	
	
}
