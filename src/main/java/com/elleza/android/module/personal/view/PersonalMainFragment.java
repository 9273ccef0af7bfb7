/*
 * Builds the personal page menu. onAttach decides whose page is shown and sets userId.
 * onActivityCreated then builds three or four menu items, each paired with its listener, and hands
 * them to PersonalMenuAdapter. The listeners are field initializers built with this fragment, so
 * they exist before onAttach and read userId only when clicked.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.homepage.HomePageBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页面。
 */
public final class PersonalMainFragment extends BaseFragment {

	/**
	 * Id of the user whose page is shown. The topic, friend and dynamic listeners send it as the
	 * "id" extra.
	 */
	int userId;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.personal_main_fragment_mcampus, container, false);
	}
	/**
	 * Set from the host intent's IS_FRIENDS_EXTRA; true means the page shows the user from the
	 * "id" extra rather than the logged-in user.
	 */
	private boolean isOtherUser;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reading the flag in onAttach fills userId before any menu click. With the flag false,
		// userId is the logged-in user's id; with it true, userId is the "id" extra, or 0 if that
		// extra is missing.
		isOtherUser = activity.getIntent().getBooleanExtra(PersonalInfoFragmentActivity.IS_FRIENDS_EXTRA, false);
		
		if(!isOtherUser){
			userId = StuApp.getUserInfo().getId();
		}else{
		    userId = activity.getIntent().getIntExtra("id", 0);
		}
	}
	/**
	 * 查看我的消息.
	 */
	private View.OnClickListener messageClick = new MessageClickListener(this);

	/**
	 * 查看我的讨论话题.
	 */
	private View.OnClickListener topicClick = new TopicClickListener(this);

	/**
	 * 查看好友.
	 */
	private View.OnClickListener friendClick = new FriendClickListener(this);

	/**
	 * 查看好友动态.
	 */
	private View.OnClickListener dynamicClick = new DynamicClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Items are added in display order. With the flag true, the list starts at the topics
		// entry and holds three items.
		List<PersonalMenuItem> items = new ArrayList<PersonalMenuItem>();

       // The messages entry and its unread badge appear only when the extra was false. This branch
       // needs the activity to be a HomePageBaseActivity.
       if(!isOtherUser) {
        PersonalMenuItem message = new PersonalMenuItem(this, 
                "我的消息",
                R.drawable.personal_btn_msg,
                ((HomePageBaseActivity) getActivity()).hasUnreadNotice(),
                messageClick);
        items.add(message);
        }

		PersonalMenuItem topicItem = new PersonalMenuItem(this, "我发起的",
				R.drawable.personal_btn_topic, false, topicClick);
		items.add(topicItem);

		PersonalMenuItem friendItem = new PersonalMenuItem(this, "我的好友",
				R.drawable.personal_btn_friend, false, friendClick);
		items.add(friendItem);

		PersonalMenuItem dynamicItem = new PersonalMenuItem(this, "我的动态",
				R.drawable.personal_btn_dynamic, false, dynamicClick);
		items.add(dynamicItem);

		// getView is non-null here because onCreateView returned the inflated layout.
		ListView list = (ListView) getView().findViewById(
				R.id.personal_list);
		list.setAdapter(new PersonalMenuAdapter(this, getActivity(), items));

	}

}
