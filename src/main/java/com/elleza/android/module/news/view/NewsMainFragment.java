/*
 * Builds the message list screen once the activity exists. It finds the discuss, notice, friend,
 * chat, topic and task rows, hides the discuss or task row according to the user's role, and gives
 * each row a click listener that holds its icon. Each icon is shown only when its counter in the
 * global sync state is above zero. It then starts a NewsMainRefreshThread. refreshOnUiThread moves
 * the icon update onto the UI thread and skips it when the fragment has no activity.
 */
package com.elleza.android.module.news.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.SyncStateDataHolder;
import com.elleza.android.widegt.Titlebar;

public class NewsMainFragment extends BaseFragment{

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// attachToRoot is false: parent only supplies layout params, and the fragment manager adds
		// the returned view itself.
		View view=inflater.inflate(R.layout.news_main_mcampus, parent,false);
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// The counters are read from this holder once here to set each icon's first visibility.
		SyncStateDataHolder global=StuApp.getSyncState();
		//Titlebar
		Titlebar titlebar=(Titlebar) getView().findViewById(R.id.bar);
		titlebar.setTitleName("消息列表");
		// 我的消息 (NewsMainActivity) has a back arrow; the home page's 消息 tab has none
		if(getActivity() instanceof NewsMainActivity) titlebar.getBackBtn();
		//判断登录账号类型，老师显示话题，隐藏作业
		boolean isTeacher=StuApp.getUserInfo().getRole()==Role.TEACHER;
		//话题项
		RelativeLayout discuss=(RelativeLayout) getView().findViewById(R.id.news_main_ll_discuss);
		
		View discuss_line=getView().findViewById(R.id.news_main_ll_discuss_line);
		// Teachers see the discuss row but not the task row; each row's divider line is hidden or
		// shown along with it.
		if(!isTeacher){
			discuss.setVisibility(View.GONE);
			discuss_line.setVisibility(View.GONE);
		}else{
			discuss.setVisibility(View.VISIBLE);
			discuss_line.setVisibility(View.VISIBLE);
		}
		ImageView iDiscuss=(ImageView) getView().findViewById(R.id.news_main_ll_discuss_icon);
		discuss.setOnClickListener(new NewsDiscussClickListener(this,iDiscuss));
		setIconVisible(iDiscuss, global.getMackTopic()>0);
		//通知
		RelativeLayout notice=(RelativeLayout) getView().findViewById(R.id.news_main_ll_notice);
		
		View notice_line=getView().findViewById(R.id.news_main_ll_notice_line);
		// The notice row and its line are shown for every role, unlike the discuss and task rows.
		notice.setVisibility(View.VISIBLE);
		notice_line.setVisibility(View.VISIBLE);
		ImageView iNotice=(ImageView) getView().findViewById(R.id.news_main_ll_notice_icon);
		notice.setOnClickListener(new NoticeClickListener(this,iNotice));
		setIconVisible(iNotice, global.getMackMsgNotice()>0);
		//好友提醒
		RelativeLayout friend=(RelativeLayout) getView().findViewById(R.id.news_main_ll_friend);
		ImageView iFriend=(ImageView) getView().findViewById(R.id.news_main_ll_friend_icon);
		friend.setOnClickListener(new FriendsClickListener(this,iFriend));
		setIconVisible(iFriend, global.getMackMsgFriend()>0);
		//私信
		RelativeLayout prletter=(RelativeLayout) getView().findViewById(R.id.news_main_ll_chat);
		ImageView iPrletter=(ImageView) getView().findViewById(R.id.news_main_ll_chat_icon);
		prletter.setOnClickListener(new PrivateLetterClickListener(this,iPrletter));
		setIconVisible(iPrletter, global.getMackMsgChat()>0);
		//话题评论
		RelativeLayout topic=(RelativeLayout) getView().findViewById(R.id.news_main_ll_topic);
		ImageView iTopic=(ImageView) getView().findViewById(R.id.news_main_ll_topic_icon);
		//老师时显示为评论
		TextView tv=(TextView)getView().findViewById(R.id.news_main_ll_topic_tv);
		tv.setText(isTeacher?"评论":"话题");
		topic.setOnClickListener(new TopicClickListener(this,iTopic));
		setIconVisible(iTopic, global.getMackMsgTopic()>0);
		//作业
		RelativeLayout task=(RelativeLayout) getView().findViewById(R.id.news_main_ll_task);
		
		View task_line=getView().findViewById(R.id.news_main_ll_task_line);
		// This is the reverse of the discuss rule, so for any role exactly one of the discuss and
		// task rows is visible.
		if(isTeacher){
			task.setVisibility(View.GONE);
			task_line.setVisibility(View.GONE);
		}else{
			task.setVisibility(View.VISIBLE);
			task_line.setVisibility(View.VISIBLE);
		}
		ImageView iTask=(ImageView) getView().findViewById(R.id.news_main_ll_task_icon);
		task.setOnClickListener(new TaskClickListener(this,iTask));
		setIconVisible(iTask, global.getMackSchedule()>0);
		
		// Started last, after every row has its listener and icon state set.
		new NewsMainRefreshThread(this).start();
		
	}
	
	//刷新结果交给界面线程处理，界面已脱离时忽略
	static void refreshOnUiThread(NewsMainFragment fragment){
		Activity activity=fragment.getActivity();
		// getActivity returns null once the fragment is detached, for example when the screen
		// closes before the refresh ends; then no update is posted.
		if(activity!=null){
			activity.runOnUiThread(new NewsIconUpdateRunnable(fragment));
		}
	}
	
	static void setIconVisible(ImageView image,boolean show){
		// GONE rather than INVISIBLE, so a hidden icon takes no room in its row; a count of 0 or
		// less hides it.
		image.setVisibility(show?View.VISIBLE:View.GONE);
	}
	

}
