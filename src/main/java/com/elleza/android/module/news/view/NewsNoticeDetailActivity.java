/*
 * Shows one notice and either its existing reply or a reply button. onCreate reads the ids, sender
 * name and text from the intent extras and fills the title bar and body, keeping the reply button
 * hidden. On each resume with a positive newsId, a NoticeDetailLoaderThread fetches the reply
 * detail off the UI thread. The thread then calls showReply or showReplyButton, which post the
 * view changes to the UI thread. openReplyForm starts NewsNoticeReplyActivity.
 */
package com.elleza.android.module.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.notice.service.model.MsgInDetail;
import com.elleza.android.widegt.Titlebar;

public class NewsNoticeDetailActivity extends BaseActivity {
	
	/**
	 * Filled in onCreate from the mid, newsId and receiver extras; getInt yields 0 for a key that
	 * is missing.
	 */
	int msgId,newsId,receiverId;
	Button replyButton;
	
	static void showReply(NewsNoticeDetailActivity activity, MsgInDetail detail) {
		activity.runOnUiThread(new ShowReplyRunnable(activity, detail));
	}
	
	static void showReplyButton(NewsNoticeDetailActivity activity) {
		activity.runOnUiThread(new ShowReplyButtonRunnable(activity));
	}
	
	static void openReplyForm(NewsNoticeDetailActivity activity) {
		int i = activity.newsId;
		int j = activity.receiverId;
		Intent localIntent = new Intent();
		// newsId is sent under the msgid key, which NewsNoticeReplyActivity reads into its msgId.
		localIntent.putExtra("msgid", i);
		localIntent.putExtra("receiver", j);
		localIntent.setClass(activity, NewsNoticeReplyActivity.class);
		activity.startActivity(localIntent);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.news_notice_detail);
        
        
        // The starting intent must carry extras; getExtras returns null otherwise and this line
        // throws.
        msgId=getIntent().getExtras().getInt("mid");
        newsId=getIntent().getExtras().getInt("newsId");
        receiverId=getIntent().getExtras().getInt("receiver");
        String username=getIntent().getExtras().getString("newsUsername");
        String content=getIntent().getExtras().getString("newsContent");
        Titlebar titlebar=(Titlebar) findViewById(R.id.bar);
        titlebar.setTitleName(username);
        titlebar.getBackBtn();
        replyButton=titlebar.showTextButton("回复");
        
        // The button stays hidden until the loader finds no reply and ShowReplyButtonRunnable
        // shows it.
        replyButton.setVisibility(View.GONE);
        TextView contentTV=(TextView) findViewById(R.id.news_notice_content);
    	
        contentTV.setText(content);
        
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Runs on every resume, so coming back from the reply form loads the detail again. A
    	// newsId of 0 skips loading, and the reply button stays hidden.
    	if(newsId>0){
    		new NoticeDetailLoaderThread(this).start();
    	}
    }
    
}
