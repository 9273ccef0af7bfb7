/*
 * Logs in as the teacher and builds NewsDiscussActivity. It checks that its two pages are list
 * fragments with the mode arguments 1 and 2. It then checks that clicking the right tab and then
 * the left tab moves the view pager and the tabs' selected state together.
 */
package com.elleza.android.module.news.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elleza.android.TestBackend;
import com.elleza.android.module.discuss.view.DiscussListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 话题 (teachers): the latest and the discover topic lists as two pages, switched by the tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsDiscussActivityTest {

	@Test
	public void tabsSwitchBetweenTheTwoTopicLists() throws Exception {
		TestBackend.loginTeacher();
		NewsDiscussActivity activity = Robolectric.buildActivity(NewsDiscussActivity.class).setup().get();
		assertEquals(1, activity.fragments.get(0).getArguments().getInt("mode"));
		assertEquals(2, activity.fragments.get(1).getArguments().getInt("mode"));
		assertTrue(activity.fragments.get(0) instanceof DiscussListFragment);
		assertTrue(activity.leftTab.isSelected());

		activity.rightTab.performClick();
		// The pager can settle after the click returns, so the test polls for the current item
		// before it reads the selection.
		waitFor(() -> activity.viewPager.getCurrentItem() == 1);
		assertTrue(activity.rightTab.isSelected());
		assertFalse(activity.leftTab.isSelected());
		assertTrue(activity.fragments.get(1).isAdded());

		activity.leftTab.performClick();
		waitFor(() -> activity.viewPager.getCurrentItem() == 0);
		assertTrue(activity.leftTab.isSelected());
	}
}
