/*
 * Robolectric tests of the message list screen for each role. A student on NewsMainActivity sees
 * new marks on notices and letters, but no friend mark and no topic row, and opening notices
 * starts NewsNoticeActivity. The same list shown as a home page tab has no back arrow. A teacher
 * sees the topic row instead of homework, and that row opens NewsDiscussActivity. Each test logs
 * in first, because the rows and labels that show depend on the logged-in role.
 */
package com.elleza.android.module.news.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.homepage.HomePageBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息列表 (我的消息 and the home page's 消息 tab): the rows a student or a teacher sees, their "new"
 * marks from msg/hasnew, and opening one.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest {

	@Test
	public void studentSeesNewNoticesAndLettersAndOpensTheNotices() throws Exception {
		TestBackend.login();
		NewsMainActivity activity = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		View noticeIcon = activity.findViewById(R.id.news_main_ll_notice_icon);
		View chatIcon = activity.findViewById(R.id.news_main_ll_chat_icon);
		// the seed has unread notices and an unread letter for 李明, and no friend request
		waitFor(() -> noticeIcon.getVisibility() == View.VISIBLE && chatIcon.getVisibility() == View.VISIBLE);
		// With no friend request in the seed, the friend mark stays hidden even after the other
		// marks appear.
		assertEquals(View.GONE, activity.findViewById(R.id.news_main_ll_friend_icon).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.news_main_ll_discuss).getVisibility());
		assertEquals("话题", ((TextView) activity.findViewById(R.id.news_main_ll_topic_tv)).getText().toString());
		// 我的消息 goes back with its arrow
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());

		activity.findViewById(R.id.news_main_ll_notice).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsNoticeActivity.class.getName(), next.getComponent().getClassName());
		// The notice mark is cleared by the click itself, so it is checked straight away without
		// waiting.
		assertEquals(View.GONE, noticeIcon.getVisibility());
	}

	@Test
	public void messageTabOfTheHomePageHasNoBackArrow() throws Exception {
		TestBackend.login();
		HomePageBaseActivity home = Robolectric.buildActivity(HomePageBaseActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.homepage_tabs)).getChildAt(5).performClick();
		// The tab click only commits a transaction, so pending transactions are run before the
		// fragment is looked up.
		home.getSupportFragmentManager().executePendingTransactions();
		View tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_5").getView();
		assertEquals("消息列表", ((TextView) tab.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(View.GONE, tab.findViewById(R.id.back).getVisibility());
	}

	@Test
	public void teacherSeesTopicsAndNoticesButNoHomework() throws Exception {
		TestBackend.loginTeacher();
		NewsMainActivity activity = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.news_main_ll_discuss).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.news_main_ll_task).getVisibility());
		// The same row label reads 话题 for a student and 评论 for a teacher.
		assertEquals("评论", ((TextView) activity.findViewById(R.id.news_main_ll_topic_tv)).getText().toString());

		// The topic row starts NewsDiscussActivity with a plain start, so the next started
		// activity is read rather than a started-for-result record.
		activity.findViewById(R.id.news_main_ll_discuss).performClick();
		assertEquals(NewsDiscussActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
