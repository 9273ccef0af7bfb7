package com.elleza.android.module.news.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.notice.view.NoticeListFragment;
import com.elleza.android.module.notice.view.NoticeMainFragment;
import com.elleza.android.widegt.Titlebar;

public class NewsNoticeActivity extends BaseActivity {
	
	
	private NoticeListFragment noticeFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_notice_activity_mcampus);
        
        Titlebar titlebar=(Titlebar) findViewById(R.id.titlebar);
        titlebar.getBackBtn();
        titlebar.setTitleName("通知");
        // commit only schedules the transaction, so the fragment is not attached yet when onCreate
        // returns.
        noticeFragment=new NoticeListFragment();
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        // A teacher gets NoticeMainFragment (inbox, outbox, write) with its own title bar 通知, as
        // the only fragment of the activity, which hands it the results of the screens it starts.
        if(StuApp.getUserInfo().getRole()==Role.TEACHER){
            titlebar.setVisibility(View.GONE);
            transaction.add(R.id.content_fl, new NoticeMainFragment());
        }else{
            transaction.add(R.id.content_fl, noticeFragment);
        }
        transaction.commit();
    }
}
