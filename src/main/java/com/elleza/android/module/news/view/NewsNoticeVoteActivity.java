/*
 * Vote screen for one notice. onCreate reads newsId from the extras, binds the header, text, radio
 * group and submit views, shows a loading popup and starts a VoteLoadThread with that popup. The
 * static builders make one radio option or one thin separator each, sized from dp for the screen's
 * density. VoteRadioCheckListener gets the group's check changes and VoteSubmitClickListener gets
 * submit clicks; both receive this activity.
 */
package com.elleza.android.module.news.view;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.news.service.NewsService;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.Titlebar;

/**
 * 进入投票界面
 *
 */
public class NewsNoticeVoteActivity extends BaseActivity{
	
	ImageView submitButton;
	//当前交互过的新闻id
	int newsId,voteId;
	NewsService voteService=new NewsServiceImpl();
	
	HeadView headView;
	TextView timeText;
	TextView nameText;
	RadioGroup optionGroup;
	TextView contentText;
	/**
	 * 0 until a check change is handled.
	 */
	int selectedOption=0;
	private ImageView typeIcon;
	
	//生成一个投票选项
	static RadioButton createOptionButton(NewsNoticeVoteActivity activity){
		// Inflated with a null parent, so the layout's root params are not applied; the params are
		// set in code below.
		RadioButton button=(RadioButton) LayoutInflater.from(activity).inflate(R.layout.app_radio_buton, null);
		RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 15dp left and right margins, no top or bottom margin, converted to pixels for the device
		// density.
		params.setMargins(DensityUtil.dpToPx(activity, 15.0F), 0, DensityUtil.dpToPx(activity, 15.0F), 0);
		button.setLayoutParams(params);
		button.setMinHeight(DensityUtil.dpToPx(activity, 30.0F));
		// 15dp left, top and bottom padding is set only on API 17 and above; below that the button
		// keeps the padding from its layout.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			button.setPadding(DensityUtil.dpToPx(activity, 15.0F), DensityUtil.dpToPx(activity, 15.0F), 0,
					DensityUtil.dpToPx(activity, 15.0F));
		}
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setTextSize(16.0F);
		return button;
	}
	
	//生成选项之间的分割线
	static View createDivider(NewsNoticeVoteActivity activity){
		View view=new View(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 0.7F)));
		view.setBackgroundResource(R.color.app_line_bg);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.news_notice_vote);
		
		// One popup is shared by the submit listener and the load thread, so both drive the same
		// loading indicator.
		PopupManager progressHelper=new PopupManager(this);
		//获取投票的新闻id
		newsId=getIntent().getExtras().getInt("newsId");
		Titlebar titlebar=(Titlebar) findViewById(R.id.bar);
		titlebar.setTitleName("投票");
		titlebar.getBackBtn();
		
		headView=(HeadView) findViewById(R.id.news_notice_vote_head_iv);
		timeText=(TextView) findViewById(R.id.news_notice_vote_time_tv);
		nameText=(TextView) findViewById(R.id.news_notice_vote_name_tv);
		optionGroup=(RadioGroup) findViewById(R.id.news_notice_vote_radio_group);
		contentText=(TextView) findViewById(R.id.news_notice_vote_content_tv);
		typeIcon=(ImageView) findViewById(R.id.news_notice_vote_type_iv);
		typeIcon.setImageResource(R.drawable.app_icon_vote);
		optionGroup.setOnCheckedChangeListener(checkListener);
		
		submitButton=(ImageView) findViewById(R.id.news_notice_vote_submit);
		optionGroup.setOnCheckedChangeListener(checkListener);
		submitButton.setOnClickListener(new VoteSubmitClickListener(this,progressHelper));		
		// Loading is shown before the thread starts, so it is up for the whole load.
		progressHelper.toggleLoading(true);
		new VoteLoadThread(this,progressHelper).start();
	}
	
	/**
	 * Field initializers run before onCreate, so checkListener is already set when the radio group
	 * receives it.
	 */
	RadioGroup.OnCheckedChangeListener checkListener=new VoteRadioCheckListener(this);
	
}
