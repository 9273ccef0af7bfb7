/*
 * Robolectric test, as the teacher, of a two-page comment screen. The first page lists replies to
 * the teacher's topics, and opening one starts DiscussHomeActivity for result with the topic id.
 * The right title button moves to the second page, which lists replies mentioning the teacher and
 * changes the title. Rows are built by asking the list adapter for the view just past the header
 * views, because the adapter's positions include headers.
 */
package com.elleza.android.module.news.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.discuss.view.DiscussHomeActivity;
import com.elleza.android.widegt.ListPagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 评论 / 评论回复: replies to the teacher's topics and replies that @-mention the teacher. */
@RunWith(RobolectricTestRunner.class)
public class NewsTopicActivityTest {

	@Before
	public void setUp() throws Exception {
		TestBackend.loginTeacher();
	}

	@Test
	public void listsRepliesToMyTopicsAndMentionsOfMe() throws Exception {
		Intent open = new Intent().putExtra("index", 0);
		NewsTopicActivityNew activity = Robolectric.buildActivity(NewsTopicActivityNew.class, open).setup().get();
		// count returns -1 until the list and its adapter exist, so the wait cannot pass before
		// the first load is shown.
		waitFor(() -> count(activity.discussFragment) == 1);
		View row = ((ListPagerFragment) activity.discussFragment).listView.getRefreshableView().getAdapter()
				.getView(headers(activity.discussFragment), null, null);
		assertEquals("李明", text(row, R.id.reply_name_tv));
		assertEquals("双向链表也可以吗？", text(row, R.id.reply_content_tv));
		assertTrue(text(row, R.id.topic_tv).startsWith("回复我的话题："));
		row.performClick();
		// The row starts the topic for result, so the test reads the started-for-result record
		// rather than the plain started activity.
		Intent topic = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DiscussHomeActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(2, topic.getIntExtra("topicId", 0));

		activity.titlebar.getReghtBtn().performClick();
		// Both the page switch and the second page's load finish later, so the test waits for both
		// before building the mention row.
		waitFor(() -> activity.pager.getCurrentItem() == 1 && count(activity.replyFragment) == 1);
		View mention = ((ListPagerFragment) activity.replyFragment).listView.getRefreshableView().getAdapter()
				.getView(headers(activity.replyFragment), null, null);
		assertEquals("@张老师 谢谢老师！", text(mention, R.id.reply_content_tv));
		assertEquals("评论回复", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
	}

	private static int count(android.support.v4.app.Fragment f) {
		ListPagerFragment page = (ListPagerFragment) f;
		if (page.listView == null || page.listView.getRefreshableView().getAdapter() == null) {
			return -1;
		}
		// The adapter count includes header and footer views, so both are subtracted. For example,
		// one header, one reply and one footer give 3 - 1 - 1 = 1.
		return page.listView.getRefreshableView().getAdapter().getCount() - headers(f)
				- page.listView.getRefreshableView().getFooterViewsCount();
	}

	private static int headers(android.support.v4.app.Fragment f) {
		return ((ListPagerFragment) f).listView.getRefreshableView().getHeaderViewsCount();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
