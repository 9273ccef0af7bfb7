/*
 * Shows a titled web page: the title and address arrive as intent extras, the title goes to the
 * title bar and the WebView loads the address.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.widegt.Titlebar;

public class CourseSpecialTopicExecDetailActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_special_topic_exec_detail);
		
		// Both extras are read with getString, so a missing key gives null for that value.
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString("CourseSpecialTopicTitle");
		String url = bundle.getString("CourseSpecialTopicUrl");
		
		Titlebar bar = (Titlebar) findViewById(R.id.bar);
		bar.getBackBtn();
		bar.setTitleName(title);
		bar.setTitleName(title);
			
		 WebView content_web = (WebView) findViewById(R.id.wwk_content);
		 content_web.loadUrl(url);
	}
}
