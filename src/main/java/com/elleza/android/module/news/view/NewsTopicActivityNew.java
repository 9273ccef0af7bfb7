/*
 * Two-page topic comment screen. createFragment builds a ListPagerFragment with a
 * TopicReplyListAdapter and a page loader for mode 1 or 2, and TopicPagerAdapter pages them in a
 * ViewPager. The title bar's left and right buttons act as tabs through FirstTabClickListener and
 * SecondTabClickListener, and TopicPageChangeListener follows swipes. currentIndex holds the pager
 * position: it is read from the index extra, saved in onPause and applied in onResume.
 */
package com.elleza.android.module.news.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.news.service.NewsService;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;

/**
 * @see 话题列表的主窗口
 *
 */
public class NewsTopicActivityNew extends BaseActivity{
	
	ViewPager pager;
	private int currentIndex;
	Fragment discussFragment,replyFragment;
	Titlebar titlebar;
	
	
	/**
	 * Title texts by page index; onCreate starts with titles[0].
	 */
	String[] titles={"评论","评论回复"};
	private TopicPagerAdapter pagerAdapter;
	
	/**
	 * @param mode 1-第一页话题评论;2-第二页评论回复
	 */
	private Fragment createFragment(int mode){
		ListPagerFragment fragment=new ListPagerFragment();
		// mode also goes to the adapter, so one adapter class serves both pages.
		TopicReplyListAdapter adapter=new TopicReplyListAdapter(this, new ArrayList<>(),mode);
		fragment.setAdapter(adapter);
		// Only mode 1 takes discussListener; any other value, such as 2, takes replyListener. Both
		// are field initializers, so they are set before onCreate calls this.
		PageLoader2 callback=mode==1?discussListener:replyListener;
		fragment.setPageLoader(callback);
		return fragment;
	}
	
	
	NewsService topicService=NewsServiceImpl.getInstance();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_topic_list_mcampus);
		
		// 0, the first page, when the extra is absent; it takes effect in onResume, not here.
		currentIndex=getIntent().getIntExtra("index", 0);
		// The skin's title button background, or 0 if the theme leaves that attribute unset.
		int background=obtainStyledAttributes(R.styleable.skin).getResourceId(R.styleable.skin_skinTitleButtonBg, 0);
		
		discussFragment=createFragment(1);
		replyFragment=createFragment(2);
		
		titlebar=(Titlebar) findViewById(R.id.bar);
		titlebar.getBackBtn();
		titlebar.setTitleName(titles[0]);
		titlebar.getLeftBtn().setBackgroundResource(background);
		titlebar.getLeftBtn().setImageResource(R.drawable.mainpage_tabindicator_discuss_mcampus);
		titlebar.getLeftBtn().setOnClickListener(new FirstTabClickListener(this));
		titlebar.getReghtBtn().setBackgroundResource(background);
		titlebar.getReghtBtn().setImageResource(R.drawable.banner_commrnts);
		titlebar.getReghtBtn().setOnClickListener(new SecondTabClickListener(this));
		
		
		// The right button starts selected; the pager page itself is set later by onResume from
		// currentIndex.
		titlebar.getReghtBtn().setSelected(true);
		
		pagerAdapter=new TopicPagerAdapter(this,getSupportFragmentManager());
		pager=(ViewPager) findViewById(R.id.news_topic_pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new TopicPageChangeListener(this));
	}
	
	
	
	private PageLoader2 discussListener=new TopicFirstPageProvider(this);
	private PageLoader2 replyListener=new TopicSecondPageProvider(this);
	@Override
	protected void onPause() {
		super.onPause();
		// Saved so that onResume returns to the same page after another screen has covered this
		// one.
		currentIndex=pager.getCurrentItem();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, so the first resume jumps to the page from the index
		// extra.
		pager.setCurrentItem(currentIndex);
	}
	
}
